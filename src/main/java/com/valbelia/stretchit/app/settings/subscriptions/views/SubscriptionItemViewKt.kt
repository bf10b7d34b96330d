/*
 * Renders each entry of the subscriptions settings list as a Compose card or text block, chosen by
 * the variant of SubscriptionItem that SubscriptionItemView receives. Each private view reads only
 * the fields of its item, and every button first logs a tap for ViewScreens.SETTINGS_SUBSCRIPTIONS
 * where it does so, then hands a SubscriptionsIntent to the shared action callback instead of
 * acting itself. Click lambdas are remembered against the values they capture, and no other state
 * is kept here. The plain helpers localizedExpiryDate and parseColor build the expiry line of a
 * subscription card and the sale badge colour from remote config.
 */
package com.valbelia.stretchit.app.settings.subscriptions.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionItem
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsIntent
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsStateKt
import com.valbelia.stretchit.core_lib.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj
import com.valbelia.stretchit.core_lib.dataset.SubscriptionStatus
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.getString
import com.valbelia.stretchit.utils.sendTapButtonEvent
import java.util.Date

@Composable
fun SubscriptionItemView(item: SubscriptionItem, action: (SubscriptionsIntent) -> Unit) {
    // Each branch passes the item's own fields to a private view, except Header, which is drawn
    // inline.
    when (item) {
        is SubscriptionItem.B2b -> B2bSubscription(item)
        is SubscriptionItem.Empty -> EmptyState(
            trial = item.trial,
            action,
        )
        is SubscriptionItem.Header -> {
            // Red headers get an explicit 18sp size; other headers pass TextUnit.Unspecified
            // rather than a fixed size.
            val color = if (item.isRed) Color(0xFFFE001E) else mainTextColor
            DefaultBoldText(
                text = stringResource(id = item.title),
                color = color,
                fontSize = if (item.isRed) 18.sp else TextUnit.Unspecified,
                modifier = Modifier
                    .padding(start = 24.dp, top = 25.dp, end = 24.dp)
                    .fillMaxWidth()
            )
        }
        is SubscriptionItem.Offer -> OfferView(
            offer = item.offer,
            discountLabel = item.discountLabel,
            environment = item.environment,
            action = action
        )
        is SubscriptionItem.Subscription -> SubscriptionView(
            item.subs, item.isShowAttention, action
        )
    }

}

@Composable
private fun EmptyState(
    trial: TrialStatus,
    action: (SubscriptionsIntent) -> Unit
) {
    // Active and inactive trials share the same text; only a completed trial gets different
    // wording.
    val txt = when (trial) {
        TrialStatus.completed -> stringResource(R.string.subscriptions_absent_completed)
        TrialStatus.inactive -> stringResource(R.string.subscriptions_absent)
        TrialStatus.active -> stringResource(R.string.subscriptions_absent)
    }
    DefaultRegularText(
        text = txt,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
    )

    Spacer(modifier = Modifier.height(30.dp))

    // As with the text above, active and inactive trials share one label; only completed differs.
    val buttonText = when (trial) {
        TrialStatus.completed -> R.string.subscription_start_completed
        TrialStatus.inactive -> R.string.subscription_start_inactive
        TrialStatus.active -> R.string.subscription_start_inactive
    }
    // Keyed on trial and action so the button keeps the same lambda across recompositions unless
    // either changes.
    MainActionButton(buttonText, true, remember(trial, action) {
        {
            // The analytics name is "start-trial" only for an inactive trial; active and completed
            // both log "subscribe", yet all three send the same Subscribe(null) intent.
            val name = if (trial == TrialStatus.inactive) {
                "start-trial"
            } else {
                "subscribe"
            }
            sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, name)
            action(SubscriptionsIntent.Subscribe(null))
        }
    })
}

@Composable
private fun B2bSubscription(b2b: SubscriptionItem.B2b) {
    // Padding comes before the shadow and background, so the white card and its shadow are inset
    // 24dp from each side.
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .drawColoredShadow(Color(0xFFBDC1CC), 0.5f, offsetY = 7.dp, offsetX = 0.dp)
            .background(whiteColor)
    ) {
        Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                DefaultRegularText(
                    text = stringResource(id = R.string.subscription_partner),
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    lineHeight = 22.sp,
                )
                Spacer(Modifier.height(16.dp))
                // Wellhub partners get a fixed message, while other partners get expireDate
                // inserted into the details string, for example "Feb 6, 2025" as in the previews.
                val warning = if (b2b.isWellHub) {
                    stringResource(id = R.string.subscription_partner_wellhub)
                } else {
                    stringResource(id = R.string.subscription_partner_details, b2b.expireDate)
                }
                DefaultRegularText(
                    text = warning,
                    color = grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.28.sp,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}

@Composable
private fun OfferView(
    offer: UpgradeOffer,
    discountLabel: String? = null,
    environment: Environment,
    action: (SubscriptionsIntent) -> Unit,
) {
    Box {
        // The badge is drawn only for a non-zero discount; the OfferEmpty preview copies the offer
        // with discount 0 to show the card without it.
        if (offer.discount != 0) {
            // A supplied discountLabel wins; otherwise the discount number is formatted into the
            // resource, so a discount of 20 passes "20".
            val titleDiscount =
                discountLabel ?: stringResource(R.string.subscription_offer_additional_discount, offer.discount.toString())
            // Plain offers use mainTextColor; sale offers read a colour string from remote config
            // for this environment, and fall back to mainTextColor only when that value is null.
            val backgroundColor: Color = when {
                !offer.isSale -> mainTextColor
                else -> {
                    val saleColor = getString(environment, RemoteConfigKey.sale_background_color)
                    val color = saleColor?.let {
                        // The remote value goes through parseColor, so it must be "#RRGGBB" or
                        // "#AARRGGBB"; anything else throws during composition.
                        Color(parseColor(it))
                    } ?: mainTextColor
                    color
                }
            }
            // zIndex 100 keeps the badge above the card, which is declared after it in the same
            // Box, and TopCenter plus the card's 20dp top padding makes the badge overlap the
            // card's upper edge.
            DefaultBoldText(
                text = titleDiscount,
                color = whiteColor,
                fontSize = 14.sp,
                modifier = Modifier
                    .zIndex(100f)
                    .align(Alignment.TopCenter)
                    .background(
                        color = backgroundColor,
                        RoundedCornerShape(2.dp)
                    )
                    .padding(horizontal = 29.dp, vertical = 10.dp)
            )
        }
        // The extra 20dp top padding leaves room for the badge above the card in both the
        // discounted and undiscounted layouts.
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 20.dp)
                .drawColoredShadow(Color(0xFFBDC1CC), 0.5f, offsetY = 7.dp, offsetX = 0.dp)
                .background(whiteColor)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.height(30.dp))
                DefaultRegularText(
                    text = offer.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(8.dp))
                DefaultRegularText(
                    text = offer.offerLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                )
                Spacer(modifier = Modifier.height(20.dp))

                // The click lambda is remembered on action and offer, so a new offer gets a lambda
                // that starts the upgrade for that offer.
                DefaultOutLineButton(
                    label = R.string.subscription_offer_start,
                    modifier = Modifier.padding(horizontal = 15.dp),
                    onClick = remember(action, offer) {
                        {
                            // Logs "upgrade" before handing the offer to StartUpgrade, so the tap
                            // is recorded even if handling the intent fails.
                            sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, "upgrade")
                            action(SubscriptionsIntent.StartUpgrade(offer))
                        }
                    },
                )

                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}

@Composable
private fun SubscriptionView(
    obj: SubscriptionObj,
    showAttention: Boolean,
    action: (SubscriptionsIntent) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .drawColoredShadow(Color(0xFFBDC1CC), 0.5f, offsetY = 7.dp, offsetX = 0.dp)
            .background(whiteColor)
    ) {
        Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) gives the title all width left over after the price, pushing the
                // price to the right edge and letting a long title wrap.
                DefaultRegularText(
                    text = obj.title,
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                )
                DefaultRegularText(text = obj.priceWithPeriod, fontSize = 14.sp, lineHeight = 20.sp)
            }
            Spacer(modifier = Modifier.height(16.dp))

            DefaultRegularText(
                text = obj.description,
                fontSize = 16.sp,
                color = grey81Color,
            )

            // LocalContext is read here because localizedExpiryDate is not composable and resolves
            // its string through Context.getString.
            DefaultRegularText(
                text = localizedExpiryDate(obj, LocalContext.current),
                fontSize = 14.sp,
                color = grey81Color,
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Store-billed subscriptions get a store label regardless of status; any other payment
            // system shows cancel when active and restore for every other status.
            val buttonText: Int =
                when (obj.paymentSystem) {
                    PaymentMethod.itunes -> R.string.subscriptions_ios
                    PaymentMethod.google -> R.string.subscriptions_android
                    else -> {
                        if (obj.status == SubscriptionStatus.active) {
                            R.string.cancel
                        } else {
                            R.string.subscription_restore
                        }
                    }
                }
            DefaultOutLineButton(
                buttonText,
                onClick = remember(buttonText, obj, action) {
                    {
                        // The click branches on the chosen label rather than on paymentSystem
                        // again, so the action always matches the text shown.
                        when (buttonText) {
                            // Store buttons send OpenInStore without logging a tap, unlike cancel
                            // and restore.
                            R.string.subscriptions_android -> action(SubscriptionsIntent.OpenInStore(obj))
                            R.string.subscriptions_ios -> action(SubscriptionsIntent.OpenInStore(obj))
                            R.string.cancel -> {
                                // The event name carries the subscription title, so the logged
                                // name is "cancel-" followed by obj.title.
                                sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, "cancel-${obj.title}")
                                action(SubscriptionsIntent.CancelOrRestore(obj))
                            }
                            R.string.subscription_restore -> {
                                sendTapButtonEvent(ViewScreens.SETTINGS_SUBSCRIPTIONS, "restore-${obj.title}")
                                // Restore uses the same CancelOrRestore intent as cancel; only the
                                // logged name tells them apart.
                                action(SubscriptionsIntent.CancelOrRestore(obj))
                            }
                        }
                    }
                }
            )

            // The attention note appears only when the item asks for it; any duration unit other
            // than month is described as a year.
            if (showAttention) {
                val period = if (obj.durationUnit == Duration.month) {
                    stringResource(id = R.string.duration_month)
                } else {
                    stringResource(id = R.string.duration_year)
                }
                // Store billing maps to the first or second message, and every other payment
                // system to the third.
                val txt = when (obj.paymentSystem) {
                    PaymentMethod.itunes -> stringResource(R.string.subscription_payment_method_1)
                    PaymentMethod.google -> stringResource(R.string.subscription_payment_method_2)
                    else -> stringResource(R.string.subscription_payment_method_3)
                }
                Spacer(modifier = Modifier.height(20.dp))
                DefaultRegularText(
                    text = stringResource(R.string.subscription_period_message, period, txt),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    color = Color(0xFFDF0000),
                )
            }
        }
    }
}

@Composable
@Preview
private fun Preview_SubsItem_B2b() {
    B2bSubscription(
        b2b = SubscriptionItem.B2b(
            expireDate = "Feb 6, 2025",
            isWellHub = false
        )
    )
}

@Composable
@Preview
private fun Preview_SubsItem_B2b_WellHub() {
    B2bSubscription(
        b2b = SubscriptionItem.B2b(
            expireDate = "Feb 6, 2025",
            isWellHub = true,
        )
    )
}

@Composable
@Preview
private fun Preview_SubsItem_Empty() {
    Column {
        EmptyState(trial = TrialStatus.inactive) {}
    }
}

@Composable
@Preview
private fun Preview_SubsItem_Offer() {
    // Both offer previews use the shared stub; only the second overrides the discount.
    val offer = SubscriptionsStateKt.getOfferStub()
    OfferView(offer = offer.offer, discountLabel = null, environment = Environment.production) {}
}

@Composable
@Preview
private fun Preview_SubsItem_OfferEmpty() {
    val offer = SubscriptionsStateKt.getOfferStub()
    OfferView(
        offer = offer.offer.copy(discount = 0),
        discountLabel = null,
        environment = Environment.production,
    ) {}
}

@Composable
@Preview
private fun Preview_SubsItem_Subs() {
    // Goes through the public dispatcher instead of calling SubscriptionView directly.
    SubscriptionItemView(item = SubscriptionsStateKt.getSubscriptionStub()) {}
}

/**
 * Builds the expiry line from the status and trial flag: an active trial shows when it expires, an
 * active paid plan when it renews, and a cancelled plan either that it expired or that it will not
 * renew. The date is always formatted with DateUtils.asMiddleDate first, even for statuses that
 * end up returning an empty string.
 */
private fun localizedExpiryDate(sub: SubscriptionObj, context: Context): String {
    val formatted = DateUtils.asMiddleDate.format(sub.expired)
    val stringId = when (sub.status) {
        SubscriptionStatus.active -> if (sub.trial) {
            R.string.sub_expires_trial
        } else {
            R.string.sub_will_renew
        }
        // Compares the expiry with the time of this call, so the same cancelled plan switches from
        // "will no longer renew" to "expires" once that moment passes.
        SubscriptionStatus.cancelled -> if (sub.expired < Date()) {
            R.string.sub_expires
        } else {
            R.string.sub_will_no_longer_renew
        }
        else -> return ""
    }
    return context.getString(stringId, formatted)
}

private fun parseColor(hexColor: String): Int {
    // Only the first character is checked here; an empty string fails on the index itself, before
    // this check can throw.
    if (hexColor[0] != '#') {
        throw IllegalArgumentException("Unknown color")
    }

    // Parses every character after '#' as hex into a Long, so non-hex text throws
    // NumberFormatException before the length is checked, and a three-character "#12" parses but
    // is then rejected below.
    var color = hexColor.substring(1).toLong(16)

    // Seven characters mean "#RRGGBB", so alpha is forced to ff: "#336699" becomes 0x336699 and
    // then 0xff336699. Nine characters mean "#AARRGGBB" and keep their own alpha.
    if (hexColor.length == 7) {
        // Set the alpha value
        color = color or 0x00000000ff000000L
    } else if (hexColor.length != 9) {
        throw IllegalArgumentException("Unknown color")
    }

    // toInt keeps the low 32 bits, so 0xff336699 becomes a negative Int that Compose's Color(Int)
    // reads as ARGB.
    return color.toInt()
}
