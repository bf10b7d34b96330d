/*
 * A one-argument callback that turns an index into an item selection for either the achievement
 * type picker or the date picker. It forwards the stored callback, the stored value and the index,
 * and kind decides which selector and which cast of value are used.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import rb.Function1;

import java.util.List;

public final class AddAchievementStateCallback implements Function1 {
    public final Function1 callback;
    // Selects which selector this callback forwards to.
    public final int kind;
    public final Object value;

    public AddAchievementStateCallback(int i, Object obj, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.value = obj;
    }

    @Override // rb.Function1
    public final Object invoke(Object obj) {
        // The index is unboxed before the switch, so a null or non-Integer argument fails for
        // every kind.
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return AddAchievementTypeSelector.onItemSelected(this.callback, (AddAchievementContract.State) this.value, intValue);
            default:
                // Any kind except 0 reaches here, and value must then be a List.
                return AddAchievementDateSelector.onItemSelected(this.callback, (List) this.value, intValue);
        }
    }
}
