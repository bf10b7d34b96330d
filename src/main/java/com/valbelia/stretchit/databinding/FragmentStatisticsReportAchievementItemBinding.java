/*
 * Builds a typed handle over the achievement item layout. inflate creates the view tree from the
 * layout resource, attaches it to a parent only on request, and hands the root to bind. bind finds
 * the single mark child and wraps it together with the LinearLayout root. bind can also be called
 * by itself on a view inflated elsewhere.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.components.achievement.AchievementMarkView;

public final class FragmentStatisticsReportAchievementItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AchievementMarkView mark;

    private FragmentStatisticsReportAchievementItemBinding(LinearLayout linearLayout, AchievementMarkView achievementMarkView) {
        this.rootView = linearLayout;
        this.mark = achievementMarkView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so no layout params are built from the root's XML layout attributes. A
     * container that adds the view later supplies its own default params.
     */
    public static FragmentStatisticsReportAchievementItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params. The view is
     * added by hand when attachToParent is true, and that path needs a non-null viewGroup.
     */
    public static FragmentStatisticsReportAchievementItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_statistics_report_achievement_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static FragmentStatisticsReportAchievementItemBinding bind(View view) {
        // findChildViewById searches below view, so mark must be a descendant of the root rather
        // than the root itself.
        AchievementMarkView achievementMarkView = (AchievementMarkView) ViewBindings.findChildViewById(view, R.id.mark);
        if (achievementMarkView != null) {
            // The cast assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException here rather than the NullPointerException below.
            return new FragmentStatisticsReportAchievementItemBinding((LinearLayout) view, achievementMarkView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mark)));
    }
}
