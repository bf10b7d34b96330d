/*
 * Binds the host activity's layout to typed fields: a bottom navigation bar, a FrameLayout
 * container, several ComposeView slots for the toolbar and hints, a progress bar, a divider and a
 * dark background text view. inflate builds the tree from its layout resource and bind looks up
 * each child by id, casting it to its widget type; the first missing one stops the chain and
 * throws with that id's resource name. getRoot returns the ConstraintLayout that bind received.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class ActivityHostBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; not found by id.
     */
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigationView;
    public final FrameLayout container;
    public final TextView darkBackground;
    /**
     * Kept as a plain View, so bind accepts any view type at this id without a cast.
     */
    public final View menuDivider;
    /**
     * bind only checks that each ComposeView slot exists and is a ComposeView; it sets no content
     * on them.
     */
    public final ComposeView newCompetitionsHint;
    public final ProgressBar progressBar;
    public final ComposeView searchHint;
    public final ComposeView tabsHint;
    public final ComposeView toolbar;
    public final ComposeView tutorialsHint;

    /**
     * Private; only bind calls it, after every lookup has returned non-null.
     */
    private ActivityHostBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationView,
            FrameLayout container, TextView darkBackground, View menuDivider, ComposeView newCompetitionsHint,
            ProgressBar progressBar, ComposeView searchHint, ComposeView tabsHint, ComposeView toolbar,
            ComposeView tutorialsHint) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.container = container;
        this.darkBackground = darkBackground;
        this.menuDivider = menuDivider;
        this.newCompetitionsHint = newCompetitionsHint;
        this.progressBar = progressBar;
        this.searchHint = searchHint;
        this.tabsHint = tabsHint;
        this.toolbar = toolbar;
        this.tutorialsHint = tutorialsHint;
    }

    /**
     * Searches view's children, not view itself, in field order; the first null falls through to
     * the throw with id still set to that lookup, and a view of the wrong type at any id throws
     * ClassCastException instead.
     */
    public static ActivityHostBinding bind(View view) {
        // Holds the id of the view being looked up, for the error message.
        int id = 2131361921;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, 2131361921);
        if (bottomNavigationView != null) {
            id = 2131362003;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, 2131362003);
            if (container != null) {
                id = 2131362025;
                TextView darkBackground = (TextView) ViewBindings.findChildViewById(view, 2131362025);
                if (darkBackground != null) {
                    id = 2131362257;
                    View menuDivider = ViewBindings.findChildViewById(view, 2131362257);
                    if (menuDivider != null) {
                        id = 2131362366;
                        ComposeView newCompetitionsHint = (ComposeView) ViewBindings.findChildViewById(view, 2131362366);
                        if (newCompetitionsHint != null) {
                            id = 2131362423;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362423);
                            if (progressBar != null) {
                                id = 2131362459;
                                ComposeView searchHint = (ComposeView) ViewBindings.findChildViewById(view, 2131362459);
                                if (searchHint != null) {
                                    id = 2131362530;
                                    ComposeView tabsHint = (ComposeView) ViewBindings.findChildViewById(view, 2131362530);
                                    if (tabsHint != null) {
                                        id = 2131362573;
                                        ComposeView toolbar = (ComposeView) ViewBindings.findChildViewById(view, 2131362573);
                                        if (toolbar != null) {
                                            id = 2131362591;
                                            ComposeView tutorialsHint = (ComposeView) ViewBindings.findChildViewById(view, 2131362591);
                                            if (tutorialsHint != null) {
                                                // The cast needs the top view to be a
                                                // ConstraintLayout.
                                                return new ActivityHostBinding((ConstraintLayout) view,
                                                        bottomNavigationView, container, darkBackground, menuDivider,
                                                        newCompetitionsHint, progressBar, searchHint, tabsHint,
                                                        toolbar, tutorialsHint);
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
        // Example: if only the toolbar is missing, id is 2131362573 here and the message names
        // that resource; getResourceName throws Resources.NotFoundException instead if the id has
        // no resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent, so the root gets no layout params from a container.
     */
    public static ActivityHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, supplies layout params during the unattached inflate; addView then
     * attaches the view when asked, which needs parent to be non-null.
     */
    public static ActivityHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558432, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
