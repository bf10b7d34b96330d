/*
 * A no-argument action that forwards the one stored Function1 to a screen action chosen by kind:
 * close, pick media, clear media, save, or toggle one of two pickers. Because every action gets
 * the same function, one callback can be shared by many thunks that differ only in kind.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import rb.Function0;
import rb.Function1;

public final class AddAchievementThunk implements Function0 {

    // Selects which screen action this thunk forwards to.
    public final int kind;
    public final Function1 function;

    public AddAchievementThunk(Function1 function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddAchievementScreenKt.onClose(this.function);
            case 1:
                return AddAchievementScreenKt.onPickMedia(this.function);
            case 2:
                return AddAchievementScreenKt.onClearMedia(this.function);
            case 3:
                return AddAchievementScreenKt.onSave(this.function);
            case 4:
                return AddAchievementScreenKt.togglePickerVisibility(this.function);
            default:
                // Any kind of 5 or more, or below 0, toggles the date picker.
                return AddAchievementScreenKt.toggleDatePickerVisibility(this.function);
        }
    }
}
