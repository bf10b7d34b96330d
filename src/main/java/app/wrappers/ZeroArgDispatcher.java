/*
 * Binds a captured no-argument callback to one of eight top-level click handlers chosen by kind.
 * invoke passes only the callback and returns the handler's result.
 */
package app.wrappers;

import com.valbelia.stretchit.app.activities.trainings.TrainingHistoryScreenKt;
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryScreenKt;
import com.valbelia.stretchit.app.filter.views.FilterTrainersKt;
import com.valbelia.stretchit.app.lessons.views.LessonsFilterViewKt;
import com.valbelia.stretchit.app.settings.notifications.NotificationsActivityKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import kotlin.jvm.functions.Function0;

// Runs the lambda body selected by kind with the captured callback.
public final class ZeroArgDispatcher implements Function0 {
    public final int kind;
    /**
     * Given to the handler on each invoke; it is never called directly here.
     */
    public final Function0 target;

    public ZeroArgDispatcher(Function0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Several handlers share a name across screens, such as onBackClick for kinds 1, 3, 4 and
        // the default. The kind, not the name, decides which screen file runs.
        switch (this.kind) {
            case 0:
                return VideoConfigMenuViewKt.onCloseClick(this.target);
            case 1:
                return VideoConfigMenuViewKt.onBackClick(this.target);
            case 2:
                return VideoConfigMenuViewKt.onDoneClick(this.target);
            case 3:
                return TrainingHistoryScreenKt.onBackClick(this.target);
            case 4:
                return CompetitionHistoryScreenKt.onBackClick(this.target);
            case 5:
                return FilterTrainersKt.onClearClick(this.target);
            case 6:
                return LessonsFilterViewKt.onFilterClick(this.target);
            // Kind 7 and any value outside 0 to 6 end up in NotificationsActivityKt.onBackClick.
            default:
                return NotificationsActivityKt.onBackClick(this.target);
        }
    }
}
