/*
 * Maps the statistics achievement item layout onto a LinearLayout root and four typed children,
 * one of them an AchievementMarkView. Both inflate methods end in bind, which looks up dateLabel,
 * imageButton, mark and typeLabel in that order and throws a NullPointerException naming the first
 * missing id.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentStatisticsAchievementItemBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView dateLabel;
    @NonNull
    public final android.widget.ImageButton imageButton;
    @NonNull
    public final com.valbelia.stretchit.ui.components.achievement.AchievementMarkView mark;
    @NonNull
    public final android.widget.TextView typeLabel;
    
    /**
     * Private, so instances come only from bind, after all four children were found non-null;
     * dateLabel and typeLabel share a type, so swapping them in this call would still compile.
     */
    private FragmentStatisticsAchievementItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView dateLabel, @NonNull android.widget.ImageButton imageButton, @NonNull com.valbelia.stretchit.ui.components.achievement.AchievementMarkView mark, @NonNull android.widget.TextView typeLabel) {
        this.rootView = rootView;
        this.dateLabel = dateLabel;
        this.imageButton = imageButton;
        this.mark = mark;
        this.typeLabel = typeLabel;
    }
    
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static FragmentStatisticsAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates with parent but does not let the inflater attach, so parent can supply the root's
     * layout parameters while inflate still returns the item's own root; a true attachToParent
     * needs a non-null parent.
     */
    @NonNull
    public static FragmentStatisticsAchievementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics_achievement_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * id is set before each lookup, so after a break it holds the missing view's id; for example,
     * a missing mark leaves id at R.id.mark and skips the typeLabel lookup.
     */
    @NonNull
    public static FragmentStatisticsAchievementItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.dateLabel;
            android.widget.TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }
            id = R.id.imageButton;
            android.widget.ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.mark;
            com.valbelia.stretchit.ui.components.achievement.AchievementMarkView mark = ViewBindings.findChildViewById(rootView, id);
            if (mark == null) {
                break missingId;
            }
            id = R.id.typeLabel;
            android.widget.TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
            if (typeLabel == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new FragmentStatisticsAchievementItemBinding((android.widget.LinearLayout) rootView,
                    dateLabel, imageButton, mark, typeLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
