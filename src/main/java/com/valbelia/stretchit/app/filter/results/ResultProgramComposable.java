/*
 * Captures a Challenge, its selected flag, a callback and two ints so that invoke() can re-run one
 * of two program-item composables with them. Kind 0 goes to the filter-results item and any other
 * value goes to the search-results item, so the same class serves both result lists.
 */
package com.valbelia.stretchit.app.filter.results;

import W.m_2;

import com.valbelia.stretchit.app.search.results.ProgramsSearchResultKt;
import com.valbelia.stretchit.core_lib.dataset.Challenge;

import rb.c_2;
import rb.e_2;

public final class ResultProgramComposable implements e_2 {
    // Selects which composable the switch in invoke() re-invokes.
    public final int kind;
    public final Challenge challenge;
    public final boolean selected;
    public final c_2 callback;
    public final int changed;
    /**
     * Forwarded in the position right after changed. This class never reads either int itself.
     */
    public final int defaults;

    public ResultProgramComposable(Challenge challenge, boolean selected, c_2 callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.challenge = challenge;
        this.selected = selected;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object result;
        // The second argument must be a non-null Integer; it is unboxed once here. The five stored
        // values keep their constructor order in both calls, followed by the cast first argument
        // and this int.
        int flags = ((Integer) changedFlags).intValue();
        switch (this.kind) {
            case 0:
                result = ResultProgramKt.replayResultProgram(this.challenge, this.selected, this.callback, this.changed, this.defaults, (m_2) composer, flags);
                break;
            default:
                result = ProgramsSearchResultKt.updateProgramItem(this.challenge, this.selected, this.callback, this.changed, this.defaults, (m_2) composer, flags);
                break;
        }
        return result;
    }
}
