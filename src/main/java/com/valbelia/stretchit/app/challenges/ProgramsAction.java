/*
 * Wraps a C_2 item in a no-argument callback that returns the result of one of two visibleItems
 * helpers. Id 0 uses the category programs list helper and any other id uses the programs screen
 * helper.
 */
package com.valbelia.stretchit.app.challenges;

import I.C_2;

import rb.Function0;

public final class ProgramsAction implements Function0 {
    public final int $id;
    public final C_2 $item;

    public ProgramsAction(C_2 item, int id) {
        this.$id = id;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return CategoryProgramsListViewKt$CategoryProgramsListView$3$1.visibleItems(this.$item);
            default:
                return ProgramsScreenKt$ProgramsScreen$3$1.visibleItems(this.$item);
        }
    }
}
