/*
 * Renders one community challenge card: a bold title, then a card that shows the holder's first
 * program with its cover image or an inline video, followed by the name, a lock icon, info text
 * and a details button. Tapping the card or the details button sends the same OpenProgramById
 * event, with the program id and 0L, through the event callback. When isShowVideo is true, an
 * ExoPlayer is built inside an AndroidView. The cover image stays on top until playState reaches
 * Player.STATE_READY. Leaving the composition releases the player and resets that state.
 */
package com.valbelia.stretchit.app.challenges

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.packages.createPlayerView
import com.valbelia.stretchit.app.packages.createPlayerWithoutLoadControl
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CommunityHolderView(
	info: ProgramHolder,
	isShowVideo: Boolean = false,
	event: (ProgramsContract.Event) -> Unit,
) {
	// first() throws NoSuchElementException when programs is empty, so callers must pass a holder
	// with at least one program; any later programs are ignored.
	val program = info.programs.first()
	// This is a plain local and is not remembered. The AndroidView factory and the onDispose block
	// are both created in the first composition, so they share this captured variable, which lets
	// onDispose release the player that the factory built.
	var exoPlayer: ExoPlayer? = null
	// Starts at 0, which differs from Player.STATE_READY, so the cover shows until the player's
	// callback moves it to ready. It is remembered so the change survives recomposition.
	var playState by remember {
		mutableIntStateOf(0)
	}
	DefaultBoldText(
		text = info.title,
		modifier = Modifier.padding(horizontal = 24.dp),
		fontSize = 18.sp,
		lineHeight = 30.sp
	)
	Spacer(modifier = Modifier.height(10.dp))
	// The whole card is a zero-elevation white button with no content padding, so a tap anywhere
	// on it opens the program.
	Button(
		onClick = { event(ProgramsContract.Event.OpenProgramById(program.id, 0L)) },
		modifier = Modifier.padding(horizontal = 24.dp),
		elevation = ButtonDefaults.elevation(0.dp),
		colors = ButtonDefaults.buttonColors(
			backgroundColor = WhiteColor,
			contentColor = MainTextColor
		),
		contentPadding = PaddingValues(0.dp)
	){
		Column {
			// Width-to-height ratio of the media area; for example, a card 300dp wide gets a media
			// area about 242dp tall.
			Box(
				Modifier
					.aspectRatio(1.237785f)
					.clip(RoundedCornerShape(2.dp))
			) {
				if(isShowVideo){
					val videoScope = rememberCoroutineScope()
					Box(Modifier.fillMaxSize()) {
						AndroidView(
							factory = { ctx ->
								ctx.createPlayerWithoutLoadControl(program.video) {
									// Waits 500 ms after the callback before hiding the cover. The
									// coroutine runs in the composition's scope, so it is
									// cancelled if the card leaves the composition first.
									videoScope.launch {
										delay(500)
										playState = Player.STATE_READY
									}
								}.apply {
									exoPlayer = this
								}.let {
									ctx.createPlayerView(it)
								}
							},
							Modifier
								.clip(RectangleShape)
								.fillMaxSize()
						)

						// Keyed on Unit, so it is set up once per entry into the composition. On
						// exit it resets playState, releases the player and clears the reference
						// so the release is not repeated.
						DisposableEffect(Unit) {
							onDispose {
								playState = 0
								exoPlayer?.release()
								exoPlayer = null
							}
						}
					}
				}

				// The cover stays visible until the video is ready to play
				if(!isShowVideo || playState != Player.STATE_READY){
					// Coil loads program.image with the application context, showing the
					// placeholder drawable until the image arrives and cropping the result to fill
					// the box.
					val context = LocalContext.current.applicationContext
					AsyncImage(
						modifier = Modifier.fillMaxSize(),
						model = ImageRequest.Builder(context)
							.data(program.image)
							.placeholder(R.drawable.program)
							.bitmapConfig(Bitmap.Config.ARGB_8888)
							.scale(Scale.FILL)
							.build(),
						contentDescription = program.name,
						contentScale = ContentScale.Crop
					)
				}
			}
			Spacer(modifier = Modifier.height(10.dp))
			Row(verticalAlignment = Alignment.CenterVertically) {
				Column(Modifier.weight(1f)) {
					Row(verticalAlignment = Alignment.CenterVertically) {
						DefaultBoldText(
							text = program.name,
							fontSize = 16.sp,
							letterSpacing = 0.sp,
							lineHeight = 22.sp
						)
						// The 24dp height keeps the name row the same height whether or not the
						// lock icon is shown.
						Spacer(modifier = Modifier.size(4.dp, 24.dp))
						if (program.isLocked) {
							Icon(
								painter = painterResource(id = R.drawable.lock),
								contentDescription = stringResource(
									id = R.string.packages
								),
								tint = Grey81Color
							)
						}
					}
					DefaultRegularText(
						text = program.info,
						fontSize = 14.sp,
						letterSpacing = 0.sp,
						lineHeight = 20.sp
					)
				}
				Spacer(modifier = Modifier.width(6.dp))
				// Sends the same event as the card's own onClick.
				DetailsButton(
					joined = program.isJoined,
				) {
					event(ProgramsContract.Event.OpenProgramById(program.id, 0L))
				}
			}
		}
	}
}

@Composable
private fun DetailsButton(
	joined: Boolean,
	modifier: Modifier = Modifier,
	color: Color = MainTextColor,
	onClick: () -> Unit
) {
	// Programs not yet joined get a filled button in the given color, at least 28dp wide, with 2dp
	// horizontal and 15dp vertical padding. Joined programs get DefaultTextButton instead. Both
	// variants call the same onClick.
	if (!joined) Button(
		onClick = onClick,
		modifier = modifier.defaultMinSize(minWidth = 28.dp),
		enabled = true,
		elevation = ButtonDefaults.elevation(0.dp),
		shape = RoundedCornerShape(2.dp),
		colors = ButtonDefaults.buttonColors(
			backgroundColor = color
		),
		contentPadding = PaddingValues(2.dp, 15.dp)
	) {
		Text(text = "")
	} else DefaultTextButton(onClick) {
		Text(text = ": ")
	}
}
