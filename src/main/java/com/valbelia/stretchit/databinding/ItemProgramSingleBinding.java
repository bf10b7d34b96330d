/*
 * Binds a LinearLayout-rooted layout containing a cover image, a cover video player, an info text,
 * a lock image and a name text. The inflate overloads create the view tree and pass it to bind.
 * bind requires all five children by id before constructing the binding, so any instance it
 * returns has every field set. getRoot returns the LinearLayout that bind received.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemProgramSingleBinding implements ViewBinding {

    public final ImageView coverImage;

    public final PlayerView coverVideo;

    public final TextView info;

    public final ImageView lock;

    public final TextView name;

    private final LinearLayout rootView;

    private ItemProgramSingleBinding(LinearLayout linearLayout, ImageView imageView, PlayerView playerView, TextView textView, ImageView imageView2, TextView textView2) {
        this.rootView = linearLayout;
        this.coverImage = imageView;
        this.coverVideo = playerView;
        this.info = textView;
        this.lock = imageView2;
        this.name = textView2;
    }

    /**
     * Runs five nested checks in constructor order. id is updated just before each lookup, so when
     * a child is absent the exception reports the first missing one and later views are not
     * searched.
     */
    public static ItemProgramSingleBinding bind(View view) {
        int id = 2131362008;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362008);
        if (imageView != null) {
            id = 2131362009;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362009);
            if (playerView != null) {
                id = 2131362185;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362185);
                if (textView != null) {
                    id = 2131362219;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362219);
                    if (imageView2 != null) {
                        id = 2131362347;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362347);
                        if (textView2 != null) {
                            // The root must be a LinearLayout; any other type makes this cast
                            // throw ClassCastException.
                            return new ItemProgramSingleBinding((LinearLayout) view, imageView, playerView, textView, imageView2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and attachToParent false, so the new view is returned
     * unattached.
     */
    public static ItemProgramSingleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemProgramSingleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach set to false. The method adds the view itself only when
        // attachToParent is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131558488, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
