/*
 * Maps the statistics screen layout onto a FrameLayout root and twelve typed fields. Eleven of
 * them come from id lookups, and the twelfth, statisticRootLayout, is the root itself. Both
 * inflate methods pass their fresh root to bind, which checks the children in a fixed order and
 * throws a NullPointerException naming the first missing id. Fields are final and set once, so a
 * binding belongs to one view tree.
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

public final class FragmentStatisticsBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.TextView caloriesLabel;
    @NonNull
    public final android.widget.TextView earnLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerView;
    @NonNull
    public final android.widget.TextView hoursLabel;
    /**
     * loadingProgress and progressBar are two distinct ProgressBar fields filled from different
     * ids, so code must use the one it means.
     */
    @NonNull
    public final android.widget.ProgressBar loadingProgress;
    @NonNull
    public final android.widget.TextView periodLabel;
    @NonNull
    public final android.widget.TextView pointsLabel;
    /**
     * Filled from R.id.progress_bar, and progressBarLayout from R.id.progress_bar_layout; the
     * camel-case field names differ from the underscore ids.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressBarLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Refers to the same object as getRoot, because bind sets it from the root instead of
     * searching for it.
     */
    @NonNull
    public final android.widget.FrameLayout statisticRootLayout;
    @NonNull
    public final android.widget.TextView statusLabel;
    
    /**
     * Private, so instances come only from bind. Several TextView arguments sit side by side, so
     * their order must match bind's call, or labels would be swapped without any error.
     */
    private FragmentStatisticsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView caloriesLabel, @NonNull android.widget.TextView earnLabel, @NonNull androidx.constraintlayout.widget.ConstraintLayout headerView, @NonNull android.widget.TextView hoursLabel, @NonNull android.widget.ProgressBar loadingProgress, @NonNull android.widget.TextView periodLabel, @NonNull android.widget.TextView pointsLabel, @NonNull android.widget.ProgressBar progressBar, @NonNull androidx.constraintlayout.widget.ConstraintLayout progressBarLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.FrameLayout statisticRootLayout, @NonNull android.widget.TextView statusLabel) {
        this.rootView = rootView;
        this.caloriesLabel = caloriesLabel;
        this.earnLabel = earnLabel;
        this.headerView = headerView;
        this.hoursLabel = hoursLabel;
        this.loadingProgress = loadingProgress;
        this.periodLabel = periodLabel;
        this.pointsLabel = pointsLabel;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.recyclerView = recyclerView;
        this.statisticRootLayout = statisticRootLayout;
        this.statusLabel = statusLabel;
    }
    
    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Gives parent to the inflater without attaching, so parent supplies the root's layout
     * parameters and inflate returns the layout's own root. Attaching is done by hand, and a true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * id is set before each lookup, so a break leaves it naming the absent view. Example: with
     * recyclerView missing, id holds R.id.recyclerView, the statusLabel lookup is skipped and the
     * message names recyclerView.
     */
    @NonNull
    public static FragmentStatisticsBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.caloriesLabel;
            android.widget.TextView caloriesLabel = ViewBindings.findChildViewById(rootView, id);
            if (caloriesLabel == null) {
                break missingId;
            }
            id = R.id.earnLabel;
            android.widget.TextView earnLabel = ViewBindings.findChildViewById(rootView, id);
            if (earnLabel == null) {
                break missingId;
            }
            id = R.id.headerView;
            androidx.constraintlayout.widget.ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.hoursLabel;
            android.widget.TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (hoursLabel == null) {
                break missingId;
            }
            id = R.id.loadingProgress;
            android.widget.ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.periodLabel;
            android.widget.TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
            if (periodLabel == null) {
                break missingId;
            }
            id = R.id.pointsLabel;
            android.widget.TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (pointsLabel == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_bar_layout;
            androidx.constraintlayout.widget.ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is used directly as statisticRootLayout rather than looked up, so this step
            // cannot break out of the block and leaves id unchanged. It throws ClassCastException
            // if the root is not a FrameLayout.
            android.widget.FrameLayout statisticRootLayout = (android.widget.FrameLayout) rootView;
            id = R.id.statusLabel;
            android.widget.TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }
            // The root is cast again for the rootView argument, so rootView and
            // statisticRootLayout end up as the same object.
            return new FragmentStatisticsBinding((android.widget.FrameLayout) rootView, caloriesLabel,
                    earnLabel, headerView, hoursLabel, loadingProgress, periodLabel, pointsLabel, progressBar,
                    progressBarLayout, recyclerView, statisticRootLayout, statusLabel);
        }
        // Reached only by a break; getResourceName turns the stored numeric id into readable
        // package:type/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
