/*
 * Renders a mixed subscriptions list in a RecyclerView and reports button taps through three Rx
 * subjects. Each item's enum ordinal is its view type: onCreateViewHolder maps it to one of four
 * holders, and onBindViewHolder casts the item's payload to the type that holder expects. Callers
 * replace the whole list through update and observe subscribe, upgrade and subscriptionAction to
 * react to presses. Every holder re-installs its click listener on each bind, so recycled rows
 * report the data they currently show.
 */
package com.valbelia.stretchit.app.settings.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.SpecialOffer
import com.valbelia.stretchit.core_lib.dataset.SubscriptionCategory
import com.valbelia.stretchit.core_lib.dataset.SubscriptionInfo
import com.valbelia.stretchit.core_lib.dataset.SubscriptionType
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.utils.NumberUtils
import com.valbelia.stretchit.databinding.ActivitySubscriptionsEmptyStateItemBinding
import com.valbelia.stretchit.databinding.ActivitySubscriptionsSpecialOfferItemBinding
import com.valbelia.stretchit.databinding.ActivitySubscriptionsSubscriptionItemBinding
import com.valbelia.stretchit.databinding.FragmentChallengesHeaderBinding
import com.valbelia.stretchit.utils.DateUtils

import io.reactivex.subjects.PublishSubject

class SubscriptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced wholesale by update; adapter positions index straight into it.
     */
    private var dataSet = listOf<SubscriptionItem>()
    /**
     * Within this adapter only None is ever emitted, from the empty-state button; the Optional
     * type still allows observers to receive a Package from elsewhere.
     */
    val subscribe = PublishSubject.create<Optional<Package>>()
    val upgrade = PublishSubject.create<SpecialOffer>()
    /**
     * Emits the bound SubscriptionInfo whatever label the action button currently shows, so
     * observers must decide between restore, cancel or store management themselves.
     */
    val subscriptionAction = PublishSubject.create<SubscriptionInfo>()

    inner class SubscriptionHolder(private val binding: ActivitySubscriptionsSubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(info: SubscriptionInfo) {
            binding.actionButton.setOnClickListener { subscriptionAction.onNext(info) }
            binding.nameLabel.text = info.name
            binding.typeLabel.setText(info.category.let { if (it == SubscriptionCategory.mobile) R.string.app else R.string.app_web })

            // Only non-store subscriptions get a date line, and its verb follows the cancelled
            // flag: a cancelled one reads as expiring on the expiry date, otherwise as renewing on
            // it.
            if (!info.isStoreSubscription) {
                binding.dateLabel.visibility = View.VISIBLE
                val actionString = (if (info.cancelled) R.string.expires_on else R.string.renews_on).let { itemView.context.getString(it) }
                val dateString = DateUtils.asMiddleDate.format(info.expires)
                binding.dateLabel.text = itemView.context.getString(R.string.dateActionString, actionString, dateString)
            }
            else binding.dateLabel.visibility = View.GONE

            // Any duration other than 12 counts as monthly, so a duration of 6 still gets the
            // month label and, with no price set, the monthly fallback.
            var isMonth = info.duration != 12
            // Fallback prices when the subscription has no price set
            val currentPrice = if (info.price == 0f) {
                if (isMonth) {
                    19.99f
                } else {
                    159.99f
                }
            } else {
                info.price
            }.let { NumberUtils.formatCurrency(it, Constants.LOCALE) }
            val periodStringRes = (if (isMonth) {
                R.string.month
            } else {
                R.string.year
            }).let { itemView.context.getString(it) }
            binding.priceLabel.text = itemView.context.getString(R.string.priceString, currentPrice, periodStringRes)
            // Types other than site, itunes and google leave the button text as the layout or an
            // earlier bind left it.
            var actionStringRes: Int? = null
            when (info.type) {
                SubscriptionType.site -> actionStringRes = if (info.cancelled) R.string.restore else R.string.cancel
                SubscriptionType.itunes -> actionStringRes = R.string.manage_in_itunes
                SubscriptionType.google -> actionStringRes = R.string.manage_in_play_market
                else -> {}
            }
            actionStringRes?.let(binding.actionButton::setText)
            val nextPrice = info.nextPrice
            val nextPriceSince = info.nextPriceSince
            // Both values are needed for the offer line; if either is null the line is hidden. The
            // line reuses the period word computed for the current price.
            if (nextPrice != null && nextPriceSince != null) {
                binding.offerLabel.text = itemView.context.getString(R.string.offerStringTemplate, NumberUtils.formatCurrency(nextPrice, Constants.LOCALE), periodStringRes, DateUtils.asMiddleDate.format(nextPriceSince))
                binding.offerLabel.visibility = View.VISIBLE
            }
            else binding.offerLabel.visibility = View.GONE
        }

    }

    /**
     * Shown when there are no subscriptions; its wording depends on the trial status passed as the
     * payload.
     */
    inner class EmptyHolder(private val binding: ActivitySubscriptionsEmptyStateItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TrialStatus) {
            binding.subscribeButton.setOnClickListener { subscribe.onNext(None) }
            // Statuses other than inactive and completed keep whatever texts the views already
            // hold.
            when (item) {
                TrialStatus.inactive -> {
                    binding.subscribeButton.setText(R.string.start_7_day_free_trial)
                    binding.descriptionLabel.setText(R.string.start_7_day_free_trial_description)
                }
                TrialStatus.completed -> {
                    binding.subscribeButton.setText(R.string.subscribe)
                    binding.descriptionLabel.setText(R.string.subscribe_description)
                }
                else -> {}
            }
        }

    }

    /**
     * Only wires the upgrade button; nothing from the offer is displayed here.
     */
    inner class OfferHolder(private val binding: ActivitySubscriptionsSpecialOfferItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(specialOffer: SpecialOffer) {
            binding.upgradeButton.setOnClickListener { upgrade.onNext(specialOffer) }
        }

    }

    /**
     * Header row whose payload is a string resource id rather than text.
     */
    inner class ChallengesHolder(private val binding: FragmentChallengesHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Int) {
            binding.headerLabel.setText(item)
        }

    }

    /**
     * No diffing is done, so every visible row is rebound after each update.
     */
    fun update(dataSet: List<SubscriptionItem>) {
        this.dataSet = dataSet
        notifyDataSetChanged()
    }

    /**
     * Uses the enum ordinal so that onCreateViewHolder can compare it against the same ordinals;
     * adding or reordering enum values keeps both sides consistent.
     */
    override fun getItemViewType(position: Int): Int = dataSet[position].let { item ->
        item.type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // HEADER, and any view type not listed, falls through to the header holder.
        return when (viewType) {
            SubscriptionItem.SubsUIItem.EMPTY_STATE.ordinal -> ActivitySubscriptionsEmptyStateItemBinding.inflate(layoutInflater, parent, false).let(::EmptyHolder)
            SubscriptionItem.SubsUIItem.SUBSCRIPTION.ordinal -> ActivitySubscriptionsSubscriptionItemBinding.inflate(layoutInflater, parent, false).let(::SubscriptionHolder)
            SubscriptionItem.SubsUIItem.SPECIAL_OFFER.ordinal -> ActivitySubscriptionsSpecialOfferItemBinding.inflate(layoutInflater, parent, false).let(::OfferHolder)
            // HEADER
            else -> FragmentChallengesHeaderBinding.inflate(layoutInflater, parent, false).let(::ChallengesHolder)
        }
    }

    /**
     * Each payload must match its item type: a null or mismatched payload makes the cast throw.
     * For example, a HEADER item needs an Int resource id, and an EMPTY_STATE item needs a
     * TrialStatus.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        when (holder) {
            is EmptyHolder -> holder.bind(item.payload as TrialStatus)
            is SubscriptionHolder -> holder.bind(item.payload as SubscriptionInfo)
            is OfferHolder -> holder.bind(item.payload as SpecialOffer)
            is ChallengesHolder -> holder.bind(item.payload as Int)
        }
    }

    override fun getItemCount(): Int = dataSet.size
}
