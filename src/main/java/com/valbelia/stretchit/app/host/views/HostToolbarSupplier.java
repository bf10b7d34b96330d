/*
 * Zero-argument supplier that returns toolbar content or a pager page, depending on kind. Kinds 0
 * to 7 cast target to c_2 and call the content getters for settings, login, trial, discount,
 * filter, search, notifications and home. The first three of these come from the SignedToolbar
 * helpers. Any other kind casts target to A_2 for pagerCurrentPage.
 */
package com.valbelia.stretchit.app.host.views;

import I5.A_2;

import rb.c_2;

public final class HostToolbarSupplier implements rb.a {

    public final int kind;

    /**
     * The required type depends on kind: c_2 for kinds 0 to 7 and A_2 otherwise. A mismatch throws
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public HostToolbarSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HostToolbarKt$SignedToolbar$2.getSettingsContent((c_2) this.target);
            case 1:
                return HostToolbarKt$SignedToolbar$2.getLoginContent((c_2) this.target);
            case 2:
                return HostToolbarKt$SignedToolbar$2.getTrialContent((c_2) this.target);
            case 3:
                return HostToolbarKt.getDiscountContent((c_2) this.target);
            case 4:
                return HostToolbarKt.getFilterContent((c_2) this.target);
            case 5:
                return HostToolbarKt.getSearchContent((c_2) this.target);
            case 6:
                return HostToolbarKt.getNotificationsContent((c_2) this.target);
            case 7:
                return HostToolbarKt.getHomeContent((c_2) this.target);
            default:
                return TabsHintKt$TabsHint$2$1.pagerCurrentPage((A_2) this.target);
        }
    }
}
