/*
 * Shows one photo entry as a square, cropped image with its description below and a share button
 * at the end of the description row. Coil loads item.image through a request whose listener stores
 * the decoded bitmap in the local image variable. The share click reads that same variable, so
 * sharing works only after a load has succeeded. To share, the bitmap is first written to the
 * device's media store, and the resulting URI is sent with an ACTION_SEND intent through the
 * system chooser.
 */
package com.valbelia.stretchit.app.photo.views

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.photo.PhotoActivity
import com.valbelia.stretchit.app.photo.dto.PhotoItem
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent

@Composable
fun PhotoItemView(item: PhotoItem) {
    val context = LocalContext.current
    // The request listener writes this and the share click reads it. It stays null until a load
    // succeeds, and while it is null the share click only logs the tap event.
    var image: Bitmap? = null
    // The strings are resolved here, in composable scope, because stringResource cannot be called
    // inside the onClick lambda that later uses shareTitle.
    val shareTitle = stringResource(id = R.string.photo_share_title)
    val imageDescription = stringResource(id = R.string.history_photo_image_description)

    // AsyncImage shows this painter when the load fails.
    val placeholder = painterResource(id = R.drawable.vector_image_placeholder)
    Box(
        Modifier
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The request uses the application context. ARGB_8888 asks for a full-colour bitmap,
            // which is the form later handed to the media store on share.
            val imgRequest = ImageRequest.Builder(context.applicationContext)
                .data(item.image)
                .crossfade(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .scale(Scale.FILL)
                .placeholder(
                    if (PhotoActivity.selectedId == item.id) {
                        // Only the item whose id equals PhotoActivity.selectedId gets this
                        // placeholder while loading; every other item loads with no placeholder.
                        PhotoActivity.selectedPlaceholder
                    } else null
                )
                .listener(object : ImageRequest.Listener {
                    // The start, cancel and error callbacks do nothing; only a successful load
                    // updates state.
                    override fun onStart(request: ImageRequest) {

                    }

                    override fun onCancel(request: ImageRequest) {

                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // Converting the drawable can throw. runCatching swallows that, leaving
                        // image null, so the share button does nothing for this item.
                        runCatching {
                            image = result.drawable.toBitmap()
                        }
                    }
                })
                .build()
            // fillMaxWidth with aspectRatio 1f makes a square as wide as the column minus its 24
            // dp side padding. Crop fills that square and trims the longer side of the picture.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                model = imgRequest,
                error = placeholder,
                contentDescription = imageDescription,
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(20.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                DefaultRegularText(
                    item.description,
                    modifier = Modifier.align(Alignment.CenterStart),
                    fontSize = 16.sp
                )
                IconButton(
                    onClick = {
                        // Shares the loaded bitmap through the system chooser
                        sendTapButtonEvent(ViewScreens.PHOTO_DETAILS, "share")
                        image?.also {
                            // insertImage stores the bitmap with the title "Image Description" and
                            // no description. It returns the new item's URI as a string, or null
                            // when the insert fails, in which case the share is abandoned.
                            val bitmapPath = MediaStore.Images.Media.insertImage(
                                context.contentResolver,
                                it,
                                "Image Description",
                                null
                            ) ?: return@also
                            val bitmapUri = Uri.parse(bitmapPath)
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "image/jpeg"
                            // EXTRA_STREAM carries the media-store URI, so the receiving app reads
                            // the image through its content resolver.
                            intent.putExtra(Intent.EXTRA_STREAM, bitmapUri)
                            context.startActivity(
                                Intent.createChooser(intent, shareTitle)
                            )
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                ) {
                    Icon(
                        painterResource(id = R.drawable.vector_share),
                        stringResource(id = R.string.photo_share_description),
                        modifier = Modifier.align(Alignment.Center),
                        tint = mainTextColor,
                    )
                }
            }

        }
    }
}

@Preview
@Composable
private fun Preview_PhotoItemView() {
    // Renders one item with id 0 and a dated description. The selected-placeholder branch applies
    // only if PhotoActivity.selectedId is also 0.
    PhotoItemView(
        PhotoItem(
            0,
            "",
            "Middle Split - May 19, 2022"
        )
    )
}
