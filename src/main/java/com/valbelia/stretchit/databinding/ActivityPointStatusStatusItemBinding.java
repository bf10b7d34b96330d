/*
 * Gives typed access to the range label, star image and status title of the
 * activity_point_status_status_item layout. It uses the same field names and ids as the point item
 * binding but a separate layout resource. Callers inflate through either overload or pass an
 * existing view to bind, and every route does its lookups in bind.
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

public final class ActivityPointStatusStatusItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView rangeLabel;
    public final ImageView star;
    public final TextView statusTitleLabel;

    private ActivityPointStatusStatusItemBinding(LinearLayout rootView, TextView rangeLabel, ImageView star, TextView statusTitleLabel) {
        this.rootView = rootView;
        this.rangeLabel = rangeLabel;
        this.star = star;
        this.statusTitleLabel = statusTitleLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPointStatusStatusItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root, when given, only shapes the inflated view's layout params, because attachToRoot is
     * forced to false. Attaching happens afterwards through addView.
     */
    public static ActivityPointStatusStatusItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_point_status_status_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ActivityPointStatusStatusItemBinding bind(View view) {
        // A missing child stops the chain at that point, and the error names that child.
        int id = R.id.rangeLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.rangeLabel);
        if (textView != null) {
            id = R.id.star;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.star);
            if (imageView != null) {
                id = R.id.statusTitleLabel;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.statusTitleLabel);
                if (textView2 != null) {
                    // The root is cast to LinearLayout only after all three children are found. A
                    // layout whose top view is another type therefore throws ClassCastException
                    // rather than the missing-view error.
                    return new ActivityPointStatusStatusItemBinding((LinearLayout) view, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
