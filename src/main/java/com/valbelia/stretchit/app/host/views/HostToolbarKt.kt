/*
 * Draws the host screen's top bar in one of two layouts, picked by the toolbar state, and reports
 * each tap as a HostToolbarAction through a single action callback. HostToolbar sends Signed
 * states to an avatar-and-name layout that is wrapped in a settings button. Every other state goes
 * to a logo layout with a subscription button and search. Both layouts put a 60dp row inside a Box
 * and hand that Box's scope to ToolbarDivider, which pins a 1dp line to the Box bottom.
 * SubscriptionButton and ToolbarDivider are internal, so other code in the module can call them.
 */
package com.valbelia.stretchit.app.host.views

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor

@Composable
fun HostToolbar(
    state: HostToolbarState,
    action: (HostToolbarAction) -> Unit
) {
    // Only Signed gets its own layout. Every other subtype, NoUser included, falls to the else
    // branch, which reads just isShowDiscount from the base state.
    when (state) {
        is HostToolbarState.Signed -> SignedToolbar(state = state, action = action)
        else -> NoUserToolbar(state.isShowDiscount, action)
    }
}

@Composable
private fun NoUserToolbar(
    showDiscount: Boolean,
    action: (HostToolbarAction) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo sits inside an outlined button that always sends OpenTrial. So even when
            // the subscription button offers the discount, tapping the logo still opens the trial.
            OutlinedButton(
                onClick = { action(HostToolbarAction.OpenTrial) },
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                    ),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(1.dp, MainTextColor),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = WhiteColor,
                    contentColor = MainTextColor
                ),
                contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp)
            ) {
                ToolbarLogo()
            }
            // weight(1f) gives this spacer all the leftover row width, which pushes the
            // subscription button and search icon to the right edge.
            Spacer(modifier = Modifier.weight(1f).widthIn(min = 5.dp))
            // showDiscount picks both the label and the action. True shows toolbar_discount and
            // sends OpenDiscount. False shows toolbar_trial and sends OpenTrial.
            if (showDiscount) {
                SubscriptionButton(title = R.string.toolbar_discount) {
                    action(HostToolbarAction.OpenDiscount)
                }
            } else {
                SubscriptionButton(title = R.string.toolbar_trial) {
                    action(HostToolbarAction.OpenTrial)
                }
            }
            Spacer(modifier = Modifier.width(15.dp))
            IconButton(
                onClick = { action(HostToolbarAction.OpenSearch) },
                modifier = Modifier
                    .size(24.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_toolbar_search),
                    contentDescription = null
                )
            }
            // The trailing 15dp spacer keeps the search icon off the right edge, matching the 15dp
            // gap before it.
            Spacer(modifier = Modifier.width(15.dp))
        }
        // The divider is drawn as a second Box child aligned to the bottom, so it overlaps the
        // row's lower edge instead of adding height.
        ToolbarDivider(this)
    }
}

@Preview
@Composable
private fun Preview_HostToolbar_NoUser() {
    // Each preview passes an empty action lambda, so taps do nothing and only the layout for that
    // state is rendered.
    HostToolbar(state = HostToolbarState.NoUser(false)) {

    }
}

@Preview
@Composable
private fun Preview_HostToolbar_NoUser_Discount() {
    HostToolbar(state = HostToolbarState.NoUser(true)) {

    }
}

@Preview
@Composable
private fun Preview_HostToolbar_Signed() {
    // LoremIpsum(8).values.first() gives an eight-word name. That is long enough to exercise the
    // one-line ellipsis on the name text.
    HostToolbar(state = HostToolbarState.Signed(null, LoremIpsum(8).values.first(), false, true)) {

    }
}

@Preview
@Composable
private fun Preview_HostToolbar_Signed_Discount() {
    HostToolbar(state = HostToolbarState.Signed(null, LoremIpsum(8).values.first(), true, false)) {

    }
}

@Preview
@Composable
private fun Preview_HostToolbar_Signed_Filter() {
    HostToolbar(state = HostToolbarState.Signed(null, LoremIpsum(8).values.first(), false, false)) {

    }
}

@Composable
private fun SignedToolbar(
    state: HostToolbarState.Signed,
    action: (HostToolbarAction) -> Unit
) {
    // The whole signed row is the content of one Button, so a tap not taken by an inner search,
    // filter or discount button sends OpenSettings. RectangleShape and zero content padding let
    // the row reach the button's edges.
    Button(
        onClick = { action(HostToolbarAction.OpenSettings) },
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = WhiteColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val context = LocalContext.current.applicationContext
                // Coil loads the avatar with crossfade and disk caching enabled. The same
                // placeholder drawable is used while loading and on error, so a failed load still
                // shows the generic avatar.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(state.avatar)
                        .crossfade(true)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build(),
                    contentDescription = stringResource(id = R.string.avatar),
                    modifier = Modifier
                        .padding(
                            start = 24.dp
                        )
                        .clip(CircleShape)
                        .size(40.dp),
                    placeholder = painterResource(id = R.drawable.ic_placeholder_avatar),
                    error = painterResource(id = R.drawable.ic_placeholder_avatar)
                )
                // weight(1f) gives the name all the width between the avatar and the trailing
                // controls. With maxLines = 1 and an ellipsis, a long name is cut off instead of
                // pushing the controls out of the row.
                DefaultRegularText(
                    text = state.name,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 8.dp),
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // In the signed layout, discount and search/filter are exclusive. When
                // isShowDiscount is true, only the discount button appears on the right, with a
                // 24dp end margin. Otherwise search and filter appear and there is no discount
                // button.
                if (state.isShowDiscount) {
                    Box(
                        modifier = Modifier
                            .padding(end = 24.dp)
                    ) {
                        SubscriptionButton(title = R.string.toolbar_discount) {
                            action(HostToolbarAction.OpenDiscount)
                        }
                    }
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(
                            onClick = { action(HostToolbarAction.OpenSearch) },
                            modifier = Modifier
                                .size(24.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_toolbar_search),
                                contentDescription = null
                            )
                        }
                        Spacer(modifier = Modifier.width(3.dp))
                        // When isNeedShowFilter is true, a clickable IconButton sends OpenFilter.
                        // Otherwise the same drawable is drawn tinted grey.
                        // minimumInteractiveComponentSize makes that icon reserve the minimum
                        // touch-target size, so it takes up space even though it has no click
                        // handler.
                        if (state.isNeedShowFilter) {
                            IconButton(
                                onClick = { action(HostToolbarAction.OpenFilter) },
                                modifier = Modifier
                                    .padding(
                                        end = 12.dp,
                                    )
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_toolbar_filter),
                                    contentDescription = null
                                )
                            }
                        } else {
                            // Filter is not available: a grey, non-clickable icon takes its place
                            Icon(
                                painter = painterResource(id = R.drawable.ic_toolbar_filter),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        end = 12.dp,
                                    )
                                    .minimumInteractiveComponentSize(),
                                tint = Grey81Color
                            )
                        }
                    }
                }
            }
            // this is the inner Box's scope, so the divider aligns to the bottom of the 60dp row
            // inside the settings button.
            ToolbarDivider(this)
        }
    }
}

/**
 * The app logo inside the signed-out toolbar's trial button.
 */
@Composable
private fun ToolbarLogo() {
    Image(
        painter = painterResource(R.drawable.logo),
        contentDescription = stringResource(R.string.logo_desc),
        modifier = Modifier.height(20.dp)
    )
}

@Composable
internal fun SubscriptionButton(@StringRes title: Int, onClick: () -> Unit) {
    // The button has a fixed height of 40dp and a width clamped between 190dp and 230dp. No
    // enabled flag is passed, so the button uses Material's enabled default.
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(40.dp)
            .widthIn(190.dp, 230.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MainTextColor,
            disabledBackgroundColor = Grey81Color
        ),
        contentPadding = PaddingValues(horizontal = 13.dp)
    ) {
        DefaultBoldText(
            text = stringResource(title).uppercase(),
            color = Color.White,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun ToolbarDivider(scope: BoxScope) {
    // The divider spans the full width with no start indent and draws a 1dp line in a fixed grey
    // at the Box's bottom center.
    Divider(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        },
        color = Color(0xFFBDC1CC),
        thickness = 1.dp,
        startIndent = 0.dp
    )
}
