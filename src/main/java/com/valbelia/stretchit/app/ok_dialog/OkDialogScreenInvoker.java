/*
 * Recomposes one of thirty preview composables spread over many screens. Each branch passes the
 * stored integer argument, the first invoke argument cast to m_2 and the second unboxed to int to
 * a single static function chosen by kind. Kinds 0 through 28 each have their own branch. Any
 * other kind, including negatives, falls through to the B2B subscription item preview.
 */
package com.valbelia.stretchit.app.ok_dialog;

import W.m_2;

import com.valbelia.stretchit.app.photo.views.PhotoDetailsScreenKt;
import com.valbelia.stretchit.app.photo.views.PhotoItemViewKt;
import com.valbelia.stretchit.app.photo_picker.PhotoPickerScreenKt;
import com.valbelia.stretchit.app.pickers.DatePickerKt;
import com.valbelia.stretchit.app.pickers.HeightPickerKt;
import com.valbelia.stretchit.app.pickers.WeightPickerKt;
import com.valbelia.stretchit.app.point_status.StatusPointsScreenKt;
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeDialogKt;
import com.valbelia.stretchit.app.progress_gallery.views.GalleryScreenKt;
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonScreenKt;
import com.valbelia.stretchit.app.search.hints.SearchHintsScreenKt;
import com.valbelia.stretchit.app.search.results.SearchResultScreenKt;
import com.valbelia.stretchit.app.search.views.CircleIndicatorKt;
import com.valbelia.stretchit.app.search.views.LastSearchTokensKt;
import com.valbelia.stretchit.app.search.views.MostPopularKt;
import com.valbelia.stretchit.app.search.views.SearchNewFeatureKt;
import com.valbelia.stretchit.app.search.views.SearchToolbarKt;
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivityKt;
import com.valbelia.stretchit.app.settings.edit_profile.views.ChangePasswordDialogKt;
import com.valbelia.stretchit.app.settings.edit_profile.views.EditProfileScreenKt;
import com.valbelia.stretchit.app.settings.language.LanguageScreenKt;
import com.valbelia.stretchit.app.settings.notifications.NotificationsActivityKt;
import com.valbelia.stretchit.app.settings.settings.SettingsScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;

import rb.e_2;

// Recomposes one of many preview composables, selected by kind.
public final class OkDialogScreenInvoker implements e_2 {
    public final int kind;
    /**
     * Passed unchanged as the first argument to every preview function, whatever the kind.
     */
    public final int argument;

    public OkDialogScreenInvoker(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 p0c = (m_2) p0;
        // Both casts happen before the switch, so a wrong or null argument fails in the same way
        // for every kind.
        int p1i = (Integer) p1;
        switch (kind) {
            // Kinds 0 to 2 are the OK dialog's own previews: outlined two-button, two-button, and
            // single OK dialog.
            case 0:
                return OkDialogDismissKt.previewBottomTwoButtonsDialogOutlineRecompose(argument, p0c, p1i);
            case 1:
                return OkDialogDismissKt.previewBottomTwoButtonsDialogRecompose(argument, p0c, p1i);
            case 2:
                return OkDialogDismissKt.previewOkDialogRecompose(argument, p0c, p1i);
            // Kinds 3 to 5 go to the photo details, photo item and photo picker files.
            case 3:
                return PhotoDetailsScreenKt.previewPhotoDetailsScreenContent(argument, p0c, p1i);
            case 4:
                return PhotoItemViewKt.previewPhotoItemView(argument, p0c, p1i);
            case 5:
                return PhotoPickerScreenKt.updatePreviewOkDialog(argument, p0c, p1i);
            // Kinds 6 to 8 are the date, height and weight picker previews.
            case 6:
                return DatePickerKt.invokePreviewDatePicker(argument, p0c, p1i);
            case 7:
                return HeightPickerKt.previewHeightPicker(argument, p0c, p1i);
            case 8:
                return WeightPickerKt.previewWeightPicker(argument, p0c, p1i);
            // Kinds 9 to 12 cover status points, program schedule time, the progress gallery and
            // schedule lesson.
            case 9:
                return StatusPointsScreenKt.invokePreview(argument, p0c, p1i);
            case 10:
                return ProgramScheduleTimeDialogKt.previewProgramScheduleTime(argument, p0c, p1i);
            case 11:
                return GalleryScreenKt.recomposePreviewGalleryScreen(argument, p0c, p1i);
            case 12:
                return ScheduleLessonScreenKt.previewScheduleLesson(argument, p0c, p1i);
            // Kinds 13 to 20 belong to search: hints, result lessons, circle indicator, last
            // tokens, most popular, new feature, and the toolbar in its hint (19) and result (20)
            // states.
            case 13:
                return SearchHintsScreenKt.invokePreviewSearchHintsScreen(argument, p0c, p1i);
            case 14:
                return SearchResultScreenKt.invokePreviewSearchResultLessons(argument, p0c, p1i);
            case 15:
                return CircleIndicatorKt.invokePreviewCircleIndicator(argument, p0c, p1i);
            case 16:
                return LastSearchTokensKt.invokePreviewLastSearchTokens(argument, p0c, p1i);
            case 17:
                return MostPopularKt.previewMostPopular(argument, p0c, p1i);
            case 18:
                return SearchNewFeatureKt.recomposePreviewSearchNewFeature(argument, p0c, p1i);
            case 19:
                return SearchToolbarKt.previewSearchToolbarHint(argument, p0c, p1i);
            case 20:
                return SearchToolbarKt.previewSearchToolbarResult(argument, p0c, p1i);
            // Kinds 21 to 27 are settings previews; 21 and 22 show the contact form without and
            // with an image.
            case 21:
                return ContactUsActivityKt.previewWithoutImage(argument, p0c, p1i);
            case 22:
                return ContactUsActivityKt.previewWithImage(argument, p0c, p1i);
            case 23:
                return ChangePasswordDialogKt.previewChangePasswordDialog(argument, p0c, p1i);
            case 24:
                return EditProfileScreenKt.previewEditProfileScreen(argument, p0c, p1i);
            case 25:
                return LanguageScreenKt.previewLanguageScreen(argument, p0c, p1i);
            case 26:
                return NotificationsActivityKt.invokePreviewNotificationsScreen(argument, p0c, p1i);
            // Kind 27 calls the settings screen file, not the edit profile file used by kind 24,
            // even though both functions have the same name.
            case 27:
                return SettingsScreenKt.previewEditProfileScreen(argument, p0c, p1i);
            // Kind 28 previews the subscriptions variant of the subscription item.
            case 28:
                return com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt.updatePreviewSubsItemSubs(argument, p0c, p1i);
            // Every kind not matched above, such as -1 or 29, renders the B2B subscription item
            // preview.
            default:
                return com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt.updatePreviewSubsItemB2b(argument, p0c, p1i);
        }
    }
}
