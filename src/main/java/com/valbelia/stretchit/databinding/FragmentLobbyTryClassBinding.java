/*
 * Binds a ConstraintLayout-rooted layout holding a cover image, a video player and two
 * MaterialButtons for sign-in and sign-up. bind casts the root once and stores it twice, as the
 * private root and as the public content field. It then requires the four children by id before
 * building the instance. Both inflate overloads go through bind, so the same missing-view checks
 * apply to each.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentLobbyTryClassBinding implements ViewBinding {

    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    public final ConstraintLayout content;

    public final ImageView cover;

    public final PlayerView playerView;

    public final MaterialButton signInButton;

    public final MaterialButton signUpButton;

    private final ConstraintLayout rootView;

    private FragmentLobbyTryClassBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, PlayerView playerView, MaterialButton materialButton, MaterialButton materialButton2) {
        this.rootView = constraintLayout;
        this.content = constraintLayout2;
        this.cover = imageView;
        this.playerView = playerView;
        this.signInButton = materialButton;
        this.signUpButton = materialButton2;
    }

    public static FragmentLobbyTryClassBinding bind(View view) {
        // The cast happens before any lookup, so a wrong root type fails with ClassCastException
        // even when all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is advanced before each lookup. If, say, the third lookup returns null, id holds the
        // third value and the thrown message names that view.
        int id = 2131362007;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362007);
        if (imageView != null) {
            id = 2131362415;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362415);
            if (playerView != null) {
                id = 2131362479;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362479);
                if (materialButton != null) {
                    id = 2131362480;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, 2131362480);
                    if (materialButton2 != null) {
                        // There is no separate lookup for content; the root itself fills that
                        // slot.
                        return new FragmentLobbyTryClassBinding(constraintLayout, constraintLayout, imageView, playerView, materialButton, materialButton2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLobbyTryClassBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLobbyTryClassBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches the root. addView runs only when attachToParent is true and
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131558483, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
