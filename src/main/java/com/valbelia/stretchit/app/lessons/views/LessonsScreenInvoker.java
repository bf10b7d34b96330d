/*
 * Holds all twenty-one captured arguments for invokeLessonsScreen and replays them each time
 * invoke runs with the two call-time arguments. Every field is final and set once, so repeated
 * invocations pass identical captured values. Only the first argument and the unboxed int vary
 * between calls.
 */
package com.valbelia.stretchit.app.lessons.views;

import W.m_2;

import com.valbelia.stretchit.app.filter.FilterConfig;

import java.util.List;

import rb.a;
import rb.c_2;
import rb.e_2;
import rb.f_2;

public final class LessonsScreenInvoker implements e_2 {
    public final String text;
    public final boolean firstFlag;
    public final FilterConfig filterConfig;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final a onQueryChange;
    public final a onSearch;
    public final a onFilter;
    public final List list;
    public final boolean fourthFlag;
    public final String secondText;
    public final c_2 onTokenClick;
    public final c_2 onHintClick;
    public final c_2 onSubmit;
    public final a onClear;
    public final c_2 onPopular;
    public final boolean fifthFlag;
    public final f_2 content;
    /**
     * changed, changed1 and defaults pass through untouched as the last captured arguments, after
     * content and before the call-time values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * invoke passes these fields positionally, so this order must match what invokeLessonsScreen
     * expects. Swapping two same-typed parameters, such as two flags or two a actions, would still
     * compile but would change behaviour.
     */
    public LessonsScreenInvoker(String text, boolean firstFlag, FilterConfig filterConfig, boolean secondFlag, boolean thirdFlag, a onQueryChange, a onSearch, a onFilter, List list, boolean fourthFlag, String secondText, c_2 onTokenClick, c_2 onHintClick, c_2 onSubmit, a onClear, c_2 onPopular, boolean fifthFlag, f_2 content, int changed, int changed1, int defaults) {
        this.text = text;
        this.firstFlag = firstFlag;
        this.filterConfig = filterConfig;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.list = list;
        this.fourthFlag = fourthFlag;
        this.secondText = secondText;
        this.onTokenClick = onTokenClick;
        this.onHintClick = onHintClick;
        this.onSubmit = onSubmit;
        this.onClear = onClear;
        this.onPopular = onPopular;
        this.fifthFlag = fifthFlag;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Captured values come first and the call-time values last, so with 21 captured fields the
        // composer is the 22nd argument and the int the 23rd.
        return LessonsScreenKt.invokeLessonsScreen(this.text, this.firstFlag, this.filterConfig, this.secondFlag, this.thirdFlag, this.onQueryChange, this.onSearch, this.onFilter, this.list, this.fourthFlag, this.secondText, this.onTokenClick, this.onHintClick, this.onSubmit, this.onClear, this.onPopular, this.fifthFlag, this.content, this.changed, this.changed1, this.defaults, composer, intValue);
    }
}
