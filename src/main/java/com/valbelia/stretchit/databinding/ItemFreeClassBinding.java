/*
 * Binds the free class item layout, exposing a description, an image, an info label and a name
 * inside a LinearLayout root. inflate builds the tree from the layout resource, attaches it only
 * on request, and passes the root to bind. bind requires all four children and throws otherwise.
 * The same bind path serves views that the caller inflated.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ItemFreeClassBinding implements ViewBinding {
    public final TextView description;
    public final ImageView image;
    public final TextView info;
    public final TextView name;
    private final LinearLayout rootView;

    /**
     * The three TextView parameters share a type and are passed in the lookup order description,
     * info, name around the ImageView. A swap would still compile.
     */
    private ItemFreeClassBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.description = textView;
        this.image = imageView;
        this.info = textView2;
        this.name = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null parent means the root's XML layout attributes produce no layout params until a
     * container adds the view with its own defaults.
     */
    public static ItemFreeClassBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated detached. When attachToParent is true the view is added to viewGroup, which must then not be
     * null.
     */
    public static ItemFreeClassBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.item_free_class, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static ItemFreeClassBinding bind(View view) {
        // id follows the lookup order description, image, info, name, so the exception names the
        // first one missing.
        int id = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (textView != null) {
            id = R.id.image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (imageView != null) {
                id = R.id.info;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.info);
                if (textView2 != null) {
                    id = R.id.name;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (textView3 != null) {
                        // The LinearLayout cast runs only after all four children were found, so a
                        // wrong root type surfaces as ClassCastException, not the
                        // NullPointerException below.
                        return new ItemFreeClassBinding((LinearLayout) view, textView, imageView, textView2, textView3);
                    }
                }
            }
        }
        // getResourceName expands the missing id into its full resource name, for example the name
        // of image when description was found but image was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
