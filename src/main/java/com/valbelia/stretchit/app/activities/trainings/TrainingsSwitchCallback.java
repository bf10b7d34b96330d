/*
 * Dispatches a one-argument invoke to one of thirteen static handlers across several screens,
 * selected by the kind set at construction, passing the single captured target with the argument.
 * Kinds 0 through 11 each have a case, and every other value, negatives included, falls to
 * TimeTextInputLayout.setEditTextDate. Each branch casts the target and the argument to the types
 * its handler expects. The kind and the object the instance was built with must therefore match,
 * or the cast fails when invoke runs rather than at construction.
 */
package com.valbelia.stretchit.app.activities.trainings;

import B.I_2;

import G0.r_2;

import I.t_2;

import P.b0_2;

import W.W_2;

import android.net.Uri;
import android.widget.TextView;

import com.valbelia.stretchit.app.after_class.need_photo.AfterClassNeedPhotoActivityKt;
import com.valbelia.stretchit.app.after_class.need_photo.AfterClassNeedPhotoViewModel;
import com.valbelia.stretchit.app.help_me.create_animation.GenerateProgramAnimationScreenKt;
import com.valbelia.stretchit.app.join_challenge.JoinChallengeActivity;
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity;
import com.valbelia.stretchit.app.lesson.LessonScreenKt;
import com.valbelia.stretchit.app.lobby.forgot_password.ForgotPasswordScreenKt;
import com.valbelia.stretchit.app.progress_gallery.ProgressGalleryActivity;
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivity;
import com.valbelia.stretchit.app.track_calories.TrackCaloriesNeedScreenKt;
import com.valbelia.stretchit.ui.components.input.TimeTextInputLayout;

import java.util.Date;
import java.util.List;

import rb.a;
import rb.c_2;

import s0.d_2;

public final class TrainingsSwitchCallback implements c_2 {
    public final int kind;
    public final Object target;

    /**
     * The int comes second here, unlike the field order, and one instance only ever reaches the
     * single handler its kind selects.
     */
    public TrainingsSwitchCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // rb.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TrainingHistoryScreenKt.openLessonCallback((TrainingsViewModel) this.target, (Integer) obj);
            case 1:
                return AfterClassNeedPhotoActivityKt.onPhotoSelected((AfterClassNeedPhotoViewModel) this.target, (Uri) obj);
            // Kind 2 unboxes the Integer before the call, so a null argument throws
            // NullPointerException here rather than inside dpToPx40.
            case 2:
                return GenerateProgramAnimationScreenKt.dpToPx40((g1.b) this.target, ((Integer) obj).intValue());
            case 3:
                return JoinChallengeActivity.onTimeChanged((JoinChallengeActivity) this.target, (Date) obj);
            case 4:
                return JoinedChallengeActivity.onImagePicked((JoinedChallengeActivity) this.target, (Uri) obj);
            case 5:
                return LessonScreenKt.drawSpinner((I_2) this.target, (d_2) obj);
            case 6:
                return LessonScreenKt.setHtmlText((String) this.target, (TextView) obj);
            case 7:
                return LessonScreenKt.updateWidthState((W_2) this.target, (r_2) obj);
            case 8:
                return ForgotPasswordScreenKt.onKeyboardDone((a) this.target, (b0_2) obj);
            case 9:
                return ProgressGalleryActivity.onMediaUploaded((ProgressGalleryActivity) this.target, (Uri) obj);
            case 10:
                return ContactUsActivity.onPhotoSelected((ContactUsActivity) this.target, (Uri) obj);
            // Kind 11 reads the target as a raw List and the argument as t_2 for fillVariantItems,
            // so list element types go unchecked.
            case 11:
                Object captured = this.target;
                t_2 scope = (t_2) obj;
                return TrackCaloriesNeedScreenKt.fillVariantItems((List) captured, scope);
            default:
                return TimeTextInputLayout.setEditTextDate((TimeTextInputLayout) this.target, (Date) obj);
        }
    }
}
