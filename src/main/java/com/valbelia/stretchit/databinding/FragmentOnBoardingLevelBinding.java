/*
 * Gives typed access to the fragment_on_boarding_level view tree. inflate builds the tree and
 * passes it to bind, which must find ten required children, one lookup after another. The children
 * include two parallel sets, each a CardView, a ViewPager and a CircleIndicator, one for beginner
 * and one for intermediate. The binding is built only when all ten are present; the first missing
 * one aborts with an exception naming it.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds the views of fragment_on_boarding_level. Every field is non-null once built, because bind
 * throws instead of constructing a partial binding.
 */
public final class FragmentOnBoardingLevelBinding implements ViewBinding {
    /**
     * The inflated view itself, never looked up; callers get it through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    /**
     * The beginner set is beginnerCard, beginnerView and indicatorBeginnerView; the intermediate
     * set mirrors it with the same view types.
     */
    public final CardView beginnerCard;
    public final ViewPager beginnerView;
    public final CircleIndicator indicatorBeginnerView;
    public final CircleIndicator indicatorIntermediateView;
    public final CardView intermediateCard;
    public final ViewPager intermediateView;
    public final TextView neverStretchedBefore;
    public final MaterialButton skipButton;
    public final TextView title;

    /**
     * Private, so bind alone calls it, and only after all ten lookups have returned views. Its
     * arguments must stay in the same order as the call in bind.
     */
    private FragmentOnBoardingLevelBinding(ConstraintLayout rootView, ImageButton backButton, CardView beginnerCard, ViewPager beginnerView, CircleIndicator indicatorBeginnerView, CircleIndicator indicatorIntermediateView, CardView intermediateCard, ViewPager intermediateView, TextView neverStretchedBefore, MaterialButton skipButton, TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.beginnerCard = beginnerCard;
        this.beginnerView = beginnerView;
        this.indicatorBeginnerView = indicatorBeginnerView;
        this.indicatorIntermediateView = indicatorIntermediateView;
        this.intermediateCard = intermediateCard;
        this.intermediateView = intermediateView;
        this.neverStretchedBefore = neverStretchedBefore;
        this.skipButton = skipButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
     */
    public static FragmentOnBoardingLevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnBoardingLevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the new view rather than the parent, so bind searches the right tree. If
        // attachToParent is true, addView is called on parent, which must then be non-null.
        View view = inflater.inflate(R.layout.fragment_on_boarding_level, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentOnBoardingLevelBinding bind(View view) {
        // id always holds the latest searched id. With ten lookups, a missing skipButton means the
        // first eight were found, the throw names skipButton, and title is never searched.
        int id = R.id.backButton;
        // findChildViewById is generic, so a view of another class under this id fails with
        // ClassCastException at the assignment.
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.beginnerCard;
            CardView beginnerCard = ViewBindings.findChildViewById(view, id);
            if (beginnerCard != null) {
                id = R.id.beginnerView;
                ViewPager beginnerView = ViewBindings.findChildViewById(view, id);
                if (beginnerView != null) {
                    id = R.id.indicatorBeginnerView;
                    CircleIndicator indicatorBeginnerView = ViewBindings.findChildViewById(view, id);
                    if (indicatorBeginnerView != null) {
                        id = R.id.indicatorIntermediateView;
                        CircleIndicator indicatorIntermediateView = ViewBindings.findChildViewById(view, id);
                        if (indicatorIntermediateView != null) {
                            id = R.id.intermediateCard;
                            CardView intermediateCard = ViewBindings.findChildViewById(view, id);
                            if (intermediateCard != null) {
                                id = R.id.intermediateView;
                                ViewPager intermediateView = ViewBindings.findChildViewById(view, id);
                                if (intermediateView != null) {
                                    id = R.id.neverStretchedBefore;
                                    TextView neverStretchedBefore = ViewBindings.findChildViewById(view, id);
                                    if (neverStretchedBefore != null) {
                                        id = R.id.skipButton;
                                        MaterialButton skipButton = ViewBindings.findChildViewById(view, id);
                                        if (skipButton != null) {
                                            id = R.id.title;
                                            TextView title = ViewBindings.findChildViewById(view, id);
                                            if (title != null) {
                                                // Throws ClassCastException if the root is not a
                                                // ConstraintLayout, as when bind is given a view
                                                // from a different layout.
                                                return new FragmentOnBoardingLevelBinding((ConstraintLayout) view, backButton, beginnerCard, beginnerView, indicatorBeginnerView, indicatorIntermediateView, intermediateCard, intermediateView, neverStretchedBefore, skipButton, title);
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
        // getResourceName yields names such as com.valbelia.stretchit:id/title, so the message
        // identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
