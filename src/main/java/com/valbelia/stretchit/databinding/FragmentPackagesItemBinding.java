/*
 * Holds direct references to the children of the inflated fragment_packages_item layout: a cover
 * image, a cover video player, an info text and a name text. Both inflate overloads end in bind,
 * and bind can also take a view that was inflated elsewhere. bind finds every child before it
 * builds the instance, so a built instance never holds a null field.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentPackagesItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView coverImage;
    public final PlayerView coverVideo;
    public final TextView info;
    public final TextView name;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded.
     */
    private FragmentPackagesItemBinding(ConstraintLayout constraintLayout, ImageView imageView, PlayerView playerView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.coverImage = imageView;
        this.coverVideo = playerView;
        this.info = textView;
        this.name = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPackagesItemBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPackagesItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so that its layout params apply, and attaching is done by hand
        // below, so a true flag with a null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_packages_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentPackagesItemBinding bind(View view) {
        // id always holds the id being searched for, so the exception below names the first missing
        // view.
        int id = R.id.coverImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.coverImage);
        if (imageView != null) {
            id = R.id.coverVideo;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.coverVideo);
            if (playerView != null) {
                id = R.id.info;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.info);
                if (textView != null) {
                    id = R.id.name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (textView2 != null) {
                        // This cast assumes the root is a ConstraintLayout; any other root type
                        // throws ClassCastException here rather than the NullPointerException
                        // below.
                        return new FragmentPackagesItemBinding((ConstraintLayout) view, imageView, playerView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
