/*
 * Single-argument function that dispatches, by a kind fixed at construction, to one of thirty
 * helpers. These span the lessons, quiz, program editing, photo, picker, points, schedule,
 * gallery, search and contact screens. Each branch casts the argument to its target's parameter
 * type and returns that target's result unchanged, so the kind and the argument type must agree.
 */
package com.valbelia.stretchit.app.lessons.views;

import U.Z0_2;

import com.valbelia.stretchit.app.lobby.quize.ui.VariantViewKt;
import com.valbelia.stretchit.app.lobby.quize.ui.VariantsScreenKt;
import com.valbelia.stretchit.app.manage_challenge.EditProgramContract;
import com.valbelia.stretchit.app.manage_challenge.views.EditProgramScreenKt;
import com.valbelia.stretchit.app.photo.dto.PhotoDetailsContract;
import com.valbelia.stretchit.app.photo.views.PhotoDetailsScreenKt;
import com.valbelia.stretchit.app.pickers.DatePickerKt;
import com.valbelia.stretchit.app.pickers.HeightPickerKt;
import com.valbelia.stretchit.app.pickers.WeightPickerKt;
import com.valbelia.stretchit.app.point_status.StatusPointsScreenKt;
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeActions;
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeDialogKt;
import com.valbelia.stretchit.app.progress_gallery.dataset.GalleryContract;
import com.valbelia.stretchit.app.progress_gallery.views.GalleryScreenKt;
import com.valbelia.stretchit.app.search.dataset.SearchEvent;
import com.valbelia.stretchit.app.search.hints.SearchHintsScreenKt;
import com.valbelia.stretchit.app.search.results.ProgramsSearchResultKt;
import com.valbelia.stretchit.app.search.results.SearchResultScreenKt;
import com.valbelia.stretchit.app.search.views.LastSearchTokensKt;
import com.valbelia.stretchit.app.search.views.MostPopularKt;
import com.valbelia.stretchit.app.search.views.SearchToolbarKt;
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActions;
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivityKt;
import com.valbelia.stretchit.core_lib.dataset.Media;
import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Weight;

import java.util.Date;

import rb.c_2;

public final class ScreenEventHandler implements c_2 {
    /**
     * Values 0 to 28 select explicit branches. Any other value, including negatives, reaches the
     * contact-us handler, which casts to ContactUsActions.
     */
    public final int kind;

    public ScreenEventHandler(int kind) {
        this.kind = kind;
    }

    @Override // rb.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Cases 0 and 1 both take an Integer and call LessonsScreenKt, so swapping their kinds
            // would compile and cast fine but call the other height helper.
            case 0:
                return LessonsScreenKt.listSpacingHeight((Integer) obj);
            case 1:
                return LessonsScreenKt.listItemHeight((Integer) obj);
            case 2:
                return VariantViewKt.ignorePreviewVariantViewCallback((Integer) obj);
            case 3:
                return VariantsScreenKt.emptyIndexAction((Integer) obj);
            case 4:
                return VariantsScreenKt.emptyIntAction((Integer) obj);
            case 5:
                return EditProgramScreenKt.onPreviewEvent((EditProgramContract.Event) obj);
            // Cases 6 and 7 both cast to String for EditProgramScreenKt, so a mix-up between them
            // still casts successfully.
            case 6:
                return EditProgramScreenKt.onInputChanged((String) obj);
            case 7:
                return EditProgramScreenKt.onSecondaryInputChanged((String) obj);
            case 8:
                return PhotoDetailsScreenKt.previewEventHandler((PhotoDetailsContract.Event) obj);
            case 9:
                // Cases 9, 12 and 15 all cast to Z0_2, one for each picker, so only the kind keeps
                // the date, height and weight helpers apart.
                return DatePickerKt.isNotHalfExpanded((Z0_2) obj);
            case 10:
                return DatePickerKt.onPreviewDateChanged((Date) obj);
            case 11:
                // For example, new ScreenEventHandler(11).invoke(3) casts 3 to Integer and returns
                // the result of HeightPickerKt.firstItem(3).
                return HeightPickerKt.firstItem((Integer) obj);
            case 12:
                return HeightPickerKt.isNotHalfExpanded((Z0_2) obj);
            case 13:
                return HeightPickerKt.acceptTall((Tall) obj);
            case 14:
                return WeightPickerKt.getUnitItem((Integer) obj);
            case 15:
                return WeightPickerKt.isNotHalfExpanded((Z0_2) obj);
            case 16:
                return WeightPickerKt.ignoreWeight((Weight) obj);
            case 17:
                return StatusPointsScreenKt.invokePreviewIndex((Integer) obj);
            case 18:
                return ProgramScheduleTimeDialogKt.ignoreTimeChange((String) obj);
            case 19:
                return ProgramScheduleTimeDialogKt.ignoreAction((ProgramScheduleTimeActions) obj);
            // Case 20 casts to Media while case 21 casts to GalleryContract.Event, so passing a
            // Media with kind 21 throws ClassCastException at the cast.
            case 20:
                return GalleryScreenKt.mediaKey((Media) obj);
            case 21:
                return GalleryScreenKt.onPreviewEvent((GalleryContract.Event) obj);
            // Cases 22 to 28 all cast to SearchEvent across six search helper classes. A wrong
            // kind in this range raises no ClassCastException and simply calls a different helper.
            case 22:
                return SearchHintsScreenKt.ignoreSearchEvent((SearchEvent) obj);
            case 23:
                return ProgramsSearchResultKt.handleSearchEvent((SearchEvent) obj);
            case 24:
                return SearchResultScreenKt.ignoreSearchEvent((SearchEvent) obj);
            case 25:
                return LastSearchTokensKt.ignoreSearchEvent((SearchEvent) obj);
            case 26:
                return MostPopularKt.ignoreSearchEvent((SearchEvent) obj);
            case 27:
                return SearchToolbarKt.ignoreHintEvent((SearchEvent) obj);
            case 28:
                return SearchToolbarKt.onPreviewResultEvent((SearchEvent) obj);
            default:
                return ContactUsActivityKt.ignoreActionsWithImage((ContactUsActions) obj);
        }
    }
}
