/*
 * Receives one result object in b and forwards it, cast to Integer, with the stored activity. Kind
 * 0 goes to the subscription result handler and any other kind to the sign result handler. Nothing
 * is returned.
 */
package com.valbelia.stretchit.app.new_classes;

import j.b;

// Result callback of the new classes activity, selected by kind.
public final class NewClassesActivityConsumer implements b {
    public final int kind;
    public final NewClassesActivity activity;

    public NewClassesActivityConsumer(NewClassesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void b(Object p0) {
        switch (kind) {
            case 0:
                NewClassesActivity.onSubsResult(activity, (Integer) p0);
                return;
            default:
                NewClassesActivity.onSignResult(activity, (Integer) p0);
                return;
        }
    }
}
