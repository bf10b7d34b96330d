/*
 * Wraps the activity_subscribe layout, whose root is a ScrollView, in an object that holds direct
 * references to its child views. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind looks up each required id in a fixed order and
 * stops at the first one that is missing, throwing a NullPointerException that names it. Only when
 * every lookup succeeds does it cast the root and call the private constructor. The references are
 * final, so a binding stays tied to the views it was built from.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

/**
 * The private constructor assigns every field exactly once, so an instance can only come from bind
 * or inflate. Callers then read views from the fields instead of calling findViewById.
 */
public final class ActivitySubscribeBinding implements ViewBinding {
    public final ImageButton back;
    public final TextView badgeYear;
    public final TextView descriptionView;
    /**
     * divider is typed as a plain View, so bind accepts whatever view class sits under that id
     * without a narrowing cast.
     */
    public final View divider;
    public final RelativeLayout monthView;
    public final TextView pp;
    public final ProgressBar progressBar;
    /**
     * Bound from R.id.progress_bar_layout, the only snake_case id in this layout. The field name
     * and the id differ, so renaming the field does not change which view it receives.
     */
    public final ConstraintLayout progressBarLayout;
    public final TextView restoreButton;
    public final LinearLayout restoreContainer;
    /**
     * Not looked up by id: this is the view passed to bind itself, and it is exposed only through
     * getRoot.
     */
    private final ScrollView rootView;
    public final TextView subtitleView;
    /**
     * Typed as MaterialButton, so bind throws ClassCastException if the layout puts any other
     * class under R.id.textSkipButton.
     */
    public final MaterialButton textSkipButton;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView titleView;
    public final TextView tos;
    public final RelativeLayout yearView;

    /**
     * Stores arguments without null checks. It relies on bind having already rejected every
     * missing view before calling it.
     */
    private ActivitySubscribeBinding(ScrollView rootView, ImageButton back, TextView badgeYear, TextView descriptionView, View divider, RelativeLayout monthView, TextView pp, ProgressBar progressBar, ConstraintLayout progressBarLayout, TextView restoreButton, LinearLayout restoreContainer, TextView subtitleView, MaterialButton textSkipButton, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView titleView, TextView tos, RelativeLayout yearView) {
        this.rootView = rootView;
        this.back = back;
        this.badgeYear = badgeYear;
        this.descriptionView = descriptionView;
        this.divider = divider;
        this.monthView = monthView;
        this.pp = pp;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.restoreButton = restoreButton;
        this.restoreContainer = restoreContainer;
        this.subtitleView = subtitleView;
        this.textSkipButton = textSkipButton;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.titleView = titleView;
        this.tos = tos;
        this.yearView = yearView;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers need no cast to use
     * scroll-specific methods.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(layoutInflater, null, false). With no parent, nothing is attached and no
     * parent exists to turn the root's layout attributes into layout params.
     */
    public static ActivitySubscribeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null or addView throws a NullPointerException. When attachToParent
     * is false, viewGroup may be null and only supplies layout params to the inflated root.
     */
    public static ActivitySubscribeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself rather than viewGroup. bind
        // needs this, because it casts its argument to ScrollView.
        View inflate = layoutInflater.inflate(R.layout.activity_subscribe, viewGroup, false);
        if (attachToParent) {
            // addView runs before bind, so if bind then throws for a missing view, the inflated
            // view stays attached to viewGroup.
            viewGroup.addView(inflate);
        }
        // The returned binding wraps the inflated root, not viewGroup, whether or not it was
        // attached.
        return bind(inflate);
    }

    /**
     * view must be the layout's ScrollView root, and each id is searched among its descendants.
     * Every lookup is nested inside the previous null check, so later ids are never searched once
     * one fails.
     */
    public static ActivitySubscribeBinding bind(View view) {
        // id always holds the id being looked up, so a failure names the first missing view.
        int id = R.id.back;
        // findChildViewById returns null when the id is absent. A different, non-null class under
        // the id makes the cast throw ClassCastException, so only absence reaches the
        // NullPointerException at the end.
        ImageButton back = (ImageButton) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.badgeYear;
            TextView badgeYear = (TextView) ViewBindings.findChildViewById(view, R.id.badgeYear);
            if (badgeYear != null) {
                id = R.id.descriptionView;
                TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionView);
                if (descriptionView != null) {
                    id = R.id.divider;
                    // No cast here, matching the View-typed divider field.
                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                    if (divider != null) {
                        id = R.id.monthView;
                        RelativeLayout monthView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.monthView);
                        if (monthView != null) {
                            id = R.id.pp;
                            TextView pp = (TextView) ViewBindings.findChildViewById(view, R.id.pp);
                            if (pp != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                if (progressBar != null) {
                                    id = R.id.progress_bar_layout;
                                    ConstraintLayout progressBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.progress_bar_layout);
                                    if (progressBarLayout != null) {
                                        id = R.id.restoreButton;
                                        TextView restoreButton = (TextView) ViewBindings.findChildViewById(view, R.id.restoreButton);
                                        if (restoreButton != null) {
                                            id = R.id.restoreContainer;
                                            LinearLayout restoreContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.restoreContainer);
                                            if (restoreContainer != null) {
                                                id = R.id.subtitleView;
                                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleView);
                                                if (subtitleView != null) {
                                                    id = R.id.textSkipButton;
                                                    MaterialButton textSkipButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.textSkipButton);
                                                    if (textSkipButton != null) {
                                                        // textView14 through textView20 are checked in
                                                        // numeric order. If, for example, textView16 and
                                                        // textView19 are both missing, the error names
                                                        // textView16, because textView19 is never searched.
                                                        id = R.id.textView14;
                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.textView14);
                                                        if (textView14 != null) {
                                                            id = R.id.textView15;
                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.textView15);
                                                            if (textView15 != null) {
                                                                id = R.id.textView16;
                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.textView16);
                                                                if (textView16 != null) {
                                                                    id = R.id.textView17;
                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.textView17);
                                                                    if (textView17 != null) {
                                                                        id = R.id.textView18;
                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.textView18);
                                                                        if (textView18 != null) {
                                                                            id = R.id.textView19;
                                                                            TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.textView19);
                                                                            if (textView19 != null) {
                                                                                id = R.id.textView20;
                                                                                TextView textView20 = (TextView) ViewBindings.findChildViewById(view, R.id.textView20);
                                                                                if (textView20 != null) {
                                                                                    id = R.id.titleView;
                                                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                                                                                    if (titleView != null) {
                                                                                        id = R.id.tos;
                                                                                        TextView tos = (TextView) ViewBindings.findChildViewById(view, R.id.tos);
                                                                                        if (tos != null) {
                                                                                            id = R.id.yearView;
                                                                                            RelativeLayout yearView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.yearView);
                                                                                            if (yearView != null) {
                                                                                                // The root is cast only after all lookups succeed. A
                                                                                                // non-ScrollView root with every id present fails
                                                                                                // here with ClassCastException, while one missing an
                                                                                                // id fails first with the NullPointerException
                                                                                                // below.
                                                                                                return new ActivitySubscribeBinding((ScrollView) view, back, badgeYear, descriptionView, divider, monthView, pp, progressBar, progressBarLayout, restoreButton, restoreContainer, subtitleView, textSkipButton, textView14, textView15, textView16, textView17, textView18, textView19, textView20, titleView, tos, yearView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. For example, if back, badgeYear, descriptionView and
        // divider are found but monthView is not, id was last set to R.id.monthView and the
        // message ends in ":id/monthView".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
