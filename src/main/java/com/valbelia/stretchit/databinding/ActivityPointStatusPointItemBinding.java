/*
 * Binds the activity_point_status_point_item layout, a LinearLayout holding a range label, a star
 * image and a status title, to typed fields. Both inflate overloads end in bind, which looks the
 * three children up in a fixed order and builds the object only once all of them are found.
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

public final class ActivityPointStatusPointItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView rangeLabel;
    public final ImageView star;
    public final TextView statusTitleLabel;

    private ActivityPointStatusPointItemBinding(LinearLayout rootView, TextView rangeLabel, ImageView star, TextView statusTitleLabel) {
        this.rootView = rootView;
        this.rangeLabel = rangeLabel;
        this.star = star;
        this.statusTitleLabel = statusTitleLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPointStatusPointItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and then calling addView keeps one path for layout params,
     * whether or not the view is attached. A true attachToRoot with a null root would fail on
     * addView.
     */
    public static ActivityPointStatusPointItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_point_status_point_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ActivityPointStatusPointItemBinding bind(View view) {
        // The id tracked here always matches the lookup in progress. So if rangeLabel is found but
        // star is not, the message names star and statusTitleLabel is never searched.
        int id = R.id.rangeLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.rangeLabel);
        if (textView != null) {
            id = R.id.star;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.star);
            if (imageView != null) {
                id = R.id.statusTitleLabel;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.statusTitleLabel);
                if (textView2 != null) {
                    return new ActivityPointStatusPointItemBinding((LinearLayout) view, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
