/*
 * Packs one target object and a kind into an action that takes no argument, used for the most
 * popular list, the search screen and the toolbar close button.
 */
package com.valbelia.stretchit.app.search.views;

import I.C_2;

import rb.a;
import rb.c_2;

public final class MostPopularAction implements a {
    // Selects which action invoke() runs and how target is cast.
    public final int kind;
    public final Object target;

    public MostPopularAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // target is cast separately in each branch. Kinds 0 to 3 treat it as c_2 and any other
        // kind treats it as C_2, so a mismatched target throws ClassCastException when invoked,
        // not when constructed.
        switch (this.kind) {
            case 0:
                return MostPopularKt.MostPopular$lambda$12$lambda$5((c_2) this.target);
            case 1:
                return MostPopularKt.MostPopular$lambda$12$lambda$8((c_2) this.target);
            case 2:
                return SearchScreenKt.SearchScreen$lambda$6((c_2) this.target);
            case 3:
                return SearchToolbarKt.onCloseClick((c_2) this.target);
            default:
                return MostPopularKt$MostPopular$1$3$1.invoke$lambda$2((C_2) this.target);
        }
    }
}
