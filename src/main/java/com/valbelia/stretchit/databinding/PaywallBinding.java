/*
 * Binds the paywall layout, whose root is a ConstraintLayout, and exposes twenty child views. They
 * are a back image, a banner, two titles, description and discount texts, a main MaterialButton
 * and a text secondary button, a month option and a year option, quick actions text, and a
 * progress bar with its own container. The month option is built from a container, title,
 * description and price, and the year option has the same four plus a badge. inflate turns the
 * layout resource into a view and hands it to bind. bind is the only caller of the private
 * constructor and runs only after locating every child, so no field of a built instance is null,
 * and getRoot returns the root for the caller to display.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbelia.stretchit.R;

public final class PaywallBinding implements ViewBinding {
    public final ImageView back;
    /**
     * badgeYear has no month counterpart, so the month option is bound with four views and the
     * year option with five.
     */
    public final TextView badgeYear;
    public final ImageView banner;
    public final TextView descriptionMain;
    public final TextView discount;
    public final TextView firstTitle;
    public final MaterialButton mainButton;
    public final TextView monthDescriptionView;
    public final TextView monthPrice;
    public final TextView monthTitleView;
    /**
     * monthView and yearView are containers found by id on their own; bind checks only that each
     * id resolves somewhere under the root, not that the option's texts sit inside its container.
     */
    public final ConstraintLayout monthView;
    public final ProgressBar progressBar;
    /**
     * The id looked up for this field is progress_bar_layout, the only snake_case id in this
     * binding, so renaming the field leaves the id that bind searches for unchanged.
     */
    public final ConstraintLayout progressBarLayout;
    public final TextView quickActions;
    public final TextView secondTitle;
    /**
     * Typed as TextView, unlike mainButton; the cast in bind still accepts a Button or
     * MaterialButton in the layout, since both extend TextView.
     */
    public final TextView secondaryButton;
    public final TextView yearDescriptionView;
    public final TextView yearPrice;
    public final TextView yearTitleView;
    public final ConstraintLayout yearView;
    /**
     * Kept private and exposed only through getRoot, which narrows the return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Twenty-one parameters are assigned by position, most of them TextView. The argument order in
     * bind must match this list exactly, or views land in the wrong fields with no compile error.
     */
    private PaywallBinding(ConstraintLayout rootView, ImageView back, TextView badgeYear, ImageView banner, TextView descriptionMain, TextView discount, TextView firstTitle, MaterialButton mainButton, TextView monthDescriptionView, TextView monthPrice, TextView monthTitleView, ConstraintLayout monthView, ProgressBar progressBar, ConstraintLayout progressBarLayout, TextView quickActions, TextView secondTitle, TextView secondaryButton, TextView yearDescriptionView, TextView yearPrice, TextView yearTitleView, ConstraintLayout yearView) {
        this.rootView = rootView;
        this.back = back;
        this.badgeYear = badgeYear;
        this.banner = banner;
        this.descriptionMain = descriptionMain;
        this.discount = discount;
        this.firstTitle = firstTitle;
        this.mainButton = mainButton;
        this.monthDescriptionView = monthDescriptionView;
        this.monthPrice = monthPrice;
        this.monthTitleView = monthTitleView;
        this.monthView = monthView;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.quickActions = quickActions;
        this.secondTitle = secondTitle;
        this.secondaryButton = secondaryButton;
        this.yearDescriptionView = yearDescriptionView;
        this.yearPrice = yearPrice;
        this.yearTitleView = yearTitleView;
        this.yearView = yearView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PaywallBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    public static PaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is never passed to the inflater. The parent only supplies layout params,
        // and the view is added below when requested, so a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.paywall, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // The freshly inflated view goes through the same checks as any view passed to bind
        // directly.
        return bind(root);
    }

    public static PaywallBinding bind(View rootView) {
        // id is reassigned before each lookup, so whichever lookup returns null leaves its own id
        // in place for the exception message. Lookups run in the same order as the fields and
        // constructor parameters.
        int id = R.id.back;
        // A view found under this id but of another class throws ClassCastException here instead
        // of the NullPointerException below. The same holds for every cast in this chain.
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (back != null) {
            id = R.id.badgeYear;
            TextView badgeYear = (TextView) ViewBindings.findChildViewById(rootView, R.id.badgeYear);
            if (badgeYear != null) {
                id = R.id.banner;
                ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, R.id.banner);
                if (banner != null) {
                    id = R.id.descriptionMain;
                    TextView descriptionMain = (TextView) ViewBindings.findChildViewById(rootView, R.id.descriptionMain);
                    if (descriptionMain != null) {
                        id = R.id.discount;
                        TextView discount = (TextView) ViewBindings.findChildViewById(rootView, R.id.discount);
                        if (discount != null) {
                            id = R.id.firstTitle;
                            TextView firstTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstTitle);
                            if (firstTitle != null) {
                                id = R.id.mainButton;
                                MaterialButton mainButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.mainButton);
                                if (mainButton != null) {
                                    id = R.id.monthDescriptionView;
                                    TextView monthDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.monthDescriptionView);
                                    if (monthDescriptionView != null) {
                                        id = R.id.monthPrice;
                                        TextView monthPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.monthPrice);
                                        if (monthPrice != null) {
                                            id = R.id.monthTitleView;
                                            TextView monthTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.monthTitleView);
                                            if (monthTitleView != null) {
                                                id = R.id.monthView;
                                                ConstraintLayout monthView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.monthView);
                                                if (monthView != null) {
                                                    id = R.id.progressBar;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                                    if (progressBar != null) {
                                                        id = R.id.progress_bar_layout;
                                                        // The only lookup whose id spelling differs from its
                                                        // local and field name.
                                                        ConstraintLayout progressBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.progress_bar_layout);
                                                        if (progressBarLayout != null) {
                                                            id = R.id.quickActions;
                                                            TextView quickActions = (TextView) ViewBindings.findChildViewById(rootView, R.id.quickActions);
                                                            if (quickActions != null) {
                                                                id = R.id.secondTitle;
                                                                TextView secondTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondTitle);
                                                                if (secondTitle != null) {
                                                                    id = R.id.secondaryButton;
                                                                    TextView secondaryButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
                                                                    if (secondaryButton != null) {
                                                                        id = R.id.yearDescriptionView;
                                                                        TextView yearDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.yearDescriptionView);
                                                                        if (yearDescriptionView != null) {
                                                                            id = R.id.yearPrice;
                                                                            TextView yearPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.yearPrice);
                                                                            if (yearPrice != null) {
                                                                                id = R.id.yearTitleView;
                                                                                TextView yearTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.yearTitleView);
                                                                                if (yearTitleView != null) {
                                                                                    id = R.id.yearView;
                                                                                    ConstraintLayout yearView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.yearView);
                                                                                    if (yearView != null) {
                                                                                        // The root is cast only after all twenty lookups
                                                                                        // succeed, so a layout with every child present but
                                                                                        // a different root type fails here with
                                                                                        // ClassCastException.
                                                                                        return new PaywallBinding((ConstraintLayout) rootView, back, badgeYear, banner, descriptionMain, discount, firstTitle, mainButton, monthDescriptionView, monthPrice, monthTitleView, monthView, progressBar, progressBarLayout, quickActions, secondTitle, secondaryButton, yearDescriptionView, yearPrice, yearTitleView, yearView);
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
        // Example: if only monthPrice is missing, the nine lookups from back through monthPrice
        // run and the eleven later ids are never searched. The message then names monthPrice by
        // its full resource name. Only the first missing view is reported, so adding it can expose
        // the next missing one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
