/*
 * Binds the activity_subscriptions_special_offer_item layout, a CardView root with four text
 * views. inflate creates the layout unattached, optionally adds it to a parent, and passes it to
 * bind. bind checks description, name, plan and upgradeButton in order and fills
 * shadowItemContainer with the root itself. It throws a NullPointerException naming the first id
 * that is missing.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class ActivitySubscriptionsSpecialOfferItemBinding implements ViewBinding {
    public final TextView description;
    public final TextView name;
    public final TextView plan;
    private final CardView rootView;
    /**
     * Not found by id: bind supplies the root CardView, so this field and getRoot() refer to the
     * same object.
     */
    public final CardView shadowItemContainer;
    public final TextView upgradeButton;

    private ActivitySubscriptionsSpecialOfferItemBinding(CardView rootView, TextView description, TextView name, TextView plan, CardView shadowItemContainer, TextView upgradeButton) {
        this.rootView = rootView;
        this.description = description;
        this.name = name;
        this.plan = plan;
        this.shadowItemContainer = shadowItemContainer;
        this.upgradeButton = upgradeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the card is returned standalone.
     */
    public static ActivitySubscriptionsSpecialOfferItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup. Inflation never attaches, so bind always sees the
     * CardView itself.
     */
    public static ActivitySubscriptionsSpecialOfferItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_subscriptions_special_offer_item, viewGroup, false);
        if (attachToParent) {
            // addView runs before bind, so if bind throws, the card is already attached to
            // viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be the CardView root, and each id is searched among its descendants. A wrong
     * non-null class under an id throws ClassCastException rather than reaching the
     * NullPointerException.
     */
    public static ActivitySubscriptionsSpecialOfferItemBinding bind(View view) {
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                id = R.id.plan;
                TextView plan = (TextView) ViewBindings.findChildViewById(view, R.id.plan);
                if (plan != null) {
                    // This cast sits between the plan and upgradeButton lookups. A root that is
                    // not a CardView throws ClassCastException as soon as description, name and
                    // plan are found, even if upgradeButton is missing.
                    CardView cardView = (CardView) view;
                    id = R.id.upgradeButton;
                    TextView upgradeButton = (TextView) ViewBindings.findChildViewById(view, R.id.upgradeButton);
                    if (upgradeButton != null) {
                        // cardView is passed twice, once as rootView and once as
                        // shadowItemContainer.
                        return new ActivitySubscriptionsSpecialOfferItemBinding(cardView, description, name, plan, cardView, upgradeButton);
                    }
                }
            }
        }
        // id names the first missing id among description, name, plan and upgradeButton, in that
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
