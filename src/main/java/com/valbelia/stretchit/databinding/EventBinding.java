/*
 * Gives typed access to the event layout, a CardView holding an arrow image and four text labels
 * for the name, date, description and meta text. bind resolves the five children in a fixed order
 * and builds the binding only when all are present, so the public fields are never null on a
 * constructed instance.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class EventBinding implements ViewBinding {
    public final ImageView arrow;
    public final TextView dateLabel;
    public final TextView descriptionLabel;
    public final TextView metaLabel;
    public final TextView nameLabel;
    /**
     * The root is the CardView itself and is exposed through getRoot, not as a public field.
     */
    private final CardView rootView;

    private EventBinding(CardView rootView, ImageView arrow, TextView dateLabel, TextView descriptionLabel, TextView metaLabel, TextView nameLabel) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.dateLabel = dateLabel;
        this.descriptionLabel = descriptionLabel;
        this.metaLabel = metaLabel;
        this.nameLabel = nameLabel;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static EventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; addView does so when attachToParent is true, which
     * then needs a non-null parent.
     */
    public static EventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is arrow, date, description, meta, name, and id is reassigned before each
     * lookup. So if the description label is missing after arrow and date were found, the
     * exception reports the description label's resource name.
     */
    public static EventBinding bind(View rootView) {
        int id = 2131361892;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, 2131361892);
        if (arrow != null) {
            id = 2131362033;
            TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362033);
            if (dateLabel != null) {
                id = 2131362050;
                TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362050);
                if (descriptionLabel != null) {
                    id = 2131362346;
                    TextView metaLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362346);
                    if (metaLabel != null) {
                        id = 2131362392;
                        TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131362392);
                        if (nameLabel != null) {
                            // The root must be a CardView or this cast throws ClassCastException.
                            return new EventBinding((CardView) rootView, arrow, dateLabel, descriptionLabel, metaLabel, nameLabel);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
