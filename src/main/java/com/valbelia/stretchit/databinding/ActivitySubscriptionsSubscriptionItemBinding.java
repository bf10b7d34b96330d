/*
 * Binds the activity_subscriptions_subscription_item layout, a CardView root holding an action
 * label and five text labels. Both inflate overloads end in bind, which checks six ids in order,
 * each nested in the previous check. It builds the binding only when all are present, and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class ActivitySubscriptionsSubscriptionItemBinding implements ViewBinding {
    /**
     * Typed as TextView, not Button, so bind accepts any TextView subclass under
     * R.id.actionButton.
     */
    public final TextView actionButton;
    public final TextView dateLabel;
    public final TextView nameLabel;
    public final TextView offerLabel;
    public final TextView priceLabel;
    /**
     * The view passed to bind, exposed by getRoot as a CardView; it is never searched for by id.
     */
    private final CardView rootView;
    public final TextView typeLabel;

    private ActivitySubscriptionsSubscriptionItemBinding(CardView rootView, TextView actionButton, TextView dateLabel, TextView nameLabel, TextView offerLabel, TextView priceLabel, TextView typeLabel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.dateLabel = dateLabel;
        this.nameLabel = nameLabel;
        this.offerLabel = offerLabel;
        this.priceLabel = priceLabel;
        this.typeLabel = typeLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false), returning an unattached card.
     */
    public static ActivitySubscriptionsSubscriptionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup. The row is added after inflation, so the returned binding
     * wraps the row, not the parent.
     */
    public static ActivitySubscriptionsSubscriptionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_subscriptions_subscription_item, viewGroup, false);
        if (attachToParent) {
            // The card is added before bind runs, so a bind failure leaves it inside viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be the CardView root whose descendants carry all six ids. A non-null view of the
     * wrong class under an id throws ClassCastException.
     */
    public static ActivitySubscriptionsSubscriptionItemBinding bind(View view) {
        int id = R.id.actionButton;
        TextView actionButton = (TextView) ViewBindings.findChildViewById(view, R.id.actionButton);
        if (actionButton != null) {
            id = R.id.dateLabel;
            TextView dateLabel = (TextView) ViewBindings.findChildViewById(view, R.id.dateLabel);
            if (dateLabel != null) {
                id = R.id.nameLabel;
                TextView nameLabel = (TextView) ViewBindings.findChildViewById(view, R.id.nameLabel);
                if (nameLabel != null) {
                    id = R.id.offerLabel;
                    TextView offerLabel = (TextView) ViewBindings.findChildViewById(view, R.id.offerLabel);
                    if (offerLabel != null) {
                        id = R.id.priceLabel;
                        TextView priceLabel = (TextView) ViewBindings.findChildViewById(view, R.id.priceLabel);
                        if (priceLabel != null) {
                            id = R.id.typeLabel;
                            TextView typeLabel = (TextView) ViewBindings.findChildViewById(view, R.id.typeLabel);
                            if (typeLabel != null) {
                                // The root is cast only after every lookup succeeds. A root of
                                // another class with all ids present fails here with
                                // ClassCastException.
                                return new ActivitySubscriptionsSubscriptionItemBinding((CardView) view, actionButton, dateLabel, nameLabel, offerLabel, priceLabel, typeLabel);
                            }
                        }
                    }
                }
            }
        }
        // For example, if actionButton, dateLabel and nameLabel are found but offerLabel is not,
        // id holds R.id.offerLabel and the message ends in ":id/offerLabel".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
