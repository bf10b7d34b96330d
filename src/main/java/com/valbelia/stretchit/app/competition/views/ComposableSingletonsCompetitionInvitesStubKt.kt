/*
 * Lays out the content of a button row that prompts the user to invite a partner, using a
 * ConstraintLayout with three children: a bold heading, explanatory text and a 96 dp image on the
 * right. The explanatory text is anchored to both the heading and the image, so its position and
 * width depend on where those two are placed.
 */
package com.valbelia.stretchit.app.competition.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText

object ComposableSingletonsCompetitionInvitesStubKt
{
	// Content of the DefaultTextButton shown while the partner has not signed up yet
	internal var `lambda-1`: @Composable RowScope.() -> Unit = {
		ConstraintLayout(
			modifier = Modifier.padding(start = 24.dp).fillMaxWidth()
		)
		{
			// All three references are created before any child is declared, because the text
			// links to the heading and the image, which are declared after it.
			val (title, text, cover) = createRefs()

			DefaultRegularText(
				text          = stringResource(R.string.your_partner_isnt_signed_up_yet),
				fontSize      = 14.sp,
				letterSpacing = 0.28.sp,
				lineHeight    = 19.6.sp,
				modifier      = Modifier.constrainAs(text) {
					start.linkTo(parent.start)
					end.linkTo(cover.start)

					// Linking both top and bottom leaves the text centred in the space between 6
					// dp below the heading and 15 dp above the layout's bottom.
					top.linkTo(title.bottom, margin = 6.dp)
					bottom.linkTo(parent.bottom, margin = 15.dp)

					// The text fills only the span from the parent start to the image start, so
					// long text wraps before the image instead of running under it.
					width = Dimension.fillToConstraints
				}
			)

			Image(
				painter            = painterResource(id = R.drawable.ico_no_partner),
				contentDescription = null,
				contentScale       = ContentScale.Crop,
				modifier           = Modifier
					.size(96.dp)
					.constrainAs(cover) {
						// The image is pinned 10 dp from the right edge and centred vertically,
						// with the 4 dp bottom margin shifting it slightly upward.
						end.linkTo(parent.end, margin = 10.dp)

						top.linkTo(parent.top)
						bottom.linkTo(parent.bottom, margin = 4.dp)
					}
			)

			// Only the heading column is tied to the top-left corner, so the other two children
			// are placed relative to it.
			Column(
				modifier              = Modifier.constrainAs(title) {
					top.linkTo(parent.top)

					start.linkTo(parent.start)
				},
				horizontalAlignment   = Alignment.CenterHorizontally,
				verticalArrangement   = Arrangement.Top
			)
			{
				// The 16 dp top padding sets how far the heading sits below the layout's top edge,
				// and through it where the explanatory text begins.
				DefaultBoldText(
					text          = stringResource(R.string.send_invites_to_your_partner_here),
					fontSize      = 18.sp,
					letterSpacing = 0.28.sp,
					lineHeight    = 22.sp,
					modifier      = Modifier.padding(top = 16.dp)
				)
			}
		}
	}
}
