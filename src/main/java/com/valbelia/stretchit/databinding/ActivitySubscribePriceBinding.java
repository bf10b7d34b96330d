/*
 * Binds the activity_subscribe_price layout, a CardView root holding four text views, an image and
 * a frame. inflate creates the layout unattached, optionally adds it to the parent, then hands the
 * root to bind. bind checks six ids in order and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivitySubscribePriceBinding implements ViewBinding {
    public final TextView description;
    public final TextView duration;
    public final TextView name;
    public final TextView price;
    public final ImageView saleBadge;
    public final FrameLayout saleBox;
    /**
     * Not looked up by id: bind passes the root CardView here, so this field and getRoot() return
     * the same object.
     */
    public final CardView shadowItemContainer;
    private final CardView rootView;

    private ActivitySubscribePriceBinding(CardView rootView, TextView description, TextView duration, TextView name, TextView price, ImageView saleBadge, FrameLayout saleBox, CardView shadowItemContainer) {
        this.rootView = rootView;
        this.description = description;
        this.duration = duration;
        this.name = name;
        this.price = price;
        this.saleBadge = saleBadge;
        this.saleBox = saleBox;
        this.shadowItemContainer = shadowItemContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false), so nothing is attached and no parent
     * supplies layout params.
     */
    public static ActivitySubscribePriceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false. The view is never attached during inflation, so
     * bind always gets the CardView.
     */
    public static ActivitySubscribePriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_subscribe_price, viewGroup, false);
        if (attachToParent) {
            // The view is added before bind runs, so a bind failure leaves it already inside
            // viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be the CardView root, and ids are searched among its descendants. A non-null view
     * of the wrong class under an id throws ClassCastException, not the NullPointerException
     * below.
     */
    public static ActivitySubscribePriceBinding bind(View view) {
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            id = R.id.duration;
            TextView duration = (TextView) ViewBindings.findChildViewById(view, R.id.duration);
            if (duration != null) {
                id = R.id.name;
                TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                if (name != null) {
                    id = R.id.price;
                    TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.price);
                    if (price != null) {
                        id = R.id.sale_badge;
                        ImageView saleBadge = (ImageView) ViewBindings.findChildViewById(view, R.id.sale_badge);
                        if (saleBadge != null) {
                            id = R.id.sale_box;
                            FrameLayout saleBox = (FrameLayout) ViewBindings.findChildViewById(view, R.id.sale_box);
                            if (saleBox != null) {
                                // The cast happens only after all six lookups succeed. A root that
                                // is not a CardView but contains every id fails here with
                                // ClassCastException.
                                CardView cardView = (CardView) view;
                                return new ActivitySubscribePriceBinding(cardView, description, duration, name, price, saleBadge, saleBox, cardView);
                            }
                        }
                    }
                }
            }
        }
        // id names the first id that returned null. For example, if sale_badge is absent, the
        // message ends in ":id/sale_badge".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
