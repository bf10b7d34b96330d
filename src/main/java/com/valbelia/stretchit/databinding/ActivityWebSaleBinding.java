/*
 * Wraps the activity_web_sale layout, a RelativeLayout root with a CardView, seven TextViews, two
 * ImageViews, a LinearLayout and a ProgressBar, in one object with a public field per child. The
 * two inflate overloads both funnel into bind, which walks twelve ids in a fixed order. bind
 * returns the binding only when every lookup succeeds and otherwise throws, naming the first
 * absent id. Callers then reach every child through these fields and the root through getRoot.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivityWebSaleBinding implements ViewBinding {
    /**
     * getRoot is the only way out for this root, typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final CardView actionButton;
    public final TextView buyNow;
    public final ImageView closeButton;
    public final TextView dateView;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView offerTextView;
    public final TextView priceView;
    public final ProgressBar progressBar;
    public final TextView quickActions;
    public final TextView restore;

    /**
     * Private, so instances only come from bind, which guarantees every argument is non-null.
     */
    private ActivityWebSaleBinding(RelativeLayout rootView, CardView actionButton, TextView buyNow, ImageView closeButton, TextView dateView, TextView descriptionView, ImageView imageView, LinearLayout linearLayout, TextView offerTextView, TextView priceView, ProgressBar progressBar, TextView quickActions, TextView restore) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.buyNow = buyNow;
        this.closeButton = closeButton;
        this.dateView = dateView;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.offerTextView = offerTextView;
        this.priceView = priceView;
        this.progressBar = progressBar;
        this.quickActions = quickActions;
        this.restore = restore;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWebSaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached and then calling addView gives the same view either way. With
     * attachToRoot true, the root argument must not be null.
     */
    public static ActivityWebSaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_web_sale, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ActivityWebSaleBinding bind(View view) {
        // Each branch sets id before its lookup, so the failure message names exactly the view
        // that was absent. For example, if offerTextView is missing the chain stops there, and
        // price_view, progressBar, quickActions and restore are not searched.
        int id = R.id.actionButton;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (cardView != null) {
            id = R.id.buyNow;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.buyNow);
            if (textView != null) {
                // The fields closeButton, dateView and priceView are filled from the resource ids
                // close_button, date_view and price_view. Renaming a field alone does not change
                // which view it receives.
                id = R.id.close_button;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.close_button);
                if (imageView != null) {
                    id = R.id.date_view;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.date_view);
                    if (textView2 != null) {
                        id = R.id.descriptionView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionView);
                        if (textView3 != null) {
                            id = R.id.imageView;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                            if (imageView2 != null) {
                                id = R.id.linearLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout);
                                if (linearLayout != null) {
                                    id = R.id.offerTextView;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.offerTextView);
                                    if (textView4 != null) {
                                        id = R.id.price_view;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.price_view);
                                        if (textView5 != null) {
                                            id = R.id.progressBar;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                            if (progressBar != null) {
                                                id = R.id.quickActions;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.quickActions);
                                                if (textView6 != null) {
                                                    id = R.id.restore;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.restore);
                                                    if (textView7 != null) {
                                                        // The argument order must follow the private
                                                        // constructor's parameters. Swapping two TextViews,
                                                        // such as textView4 and textView5, would still
                                                        // compile but would wire offerTextView and priceView
                                                        // to the wrong views.
                                                        return new ActivityWebSaleBinding((RelativeLayout) view, cardView, textView, imageView, textView2, textView3, imageView2, linearLayout, textView4, textView5, progressBar, textView6, textView7);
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
        // getResourceName turns the last attempted id into a full resource name for the message,
        // which is thrown as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
