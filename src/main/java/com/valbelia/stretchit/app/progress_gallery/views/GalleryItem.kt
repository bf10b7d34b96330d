/*
 * Draws one gallery tile: a white, unpadded button wrapping a Coil image of the item's
 * s3_square_256 picture with rounded corners. A grey placeholder and a loader show while the image
 * loads. A request listener copies the loaded drawable into remembered state, so a click hands
 * both the item and that drawable to the callback. Until loading succeeds, the click passes null.
 */
package com.valbelia.stretchit.app.progress_gallery.views

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.transform.RoundedCornersTransformation

import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun GalleryItem(
    item: Media,
    onItemSelected: OnMediaSelected
) {
    // Holds the loaded image so it can be passed on when the item is clicked
    var drawable by remember(item) { mutableStateOf<Drawable?>(null) }
    // All tiles share this one lazily created drawable.
    val placeholderDrawable = placeholderColor
    // The application context is enough to build the request and does not hold on to the hosting
    // activity.
    val context = LocalContext.current.applicationContext
    // RoundedCornersTransformation takes a radius in pixels, so this value is converted and passed
    // as a Float.
    val roundedCorners = 2.toPx
    // The request is rebuilt on every recomposition. The fill scale and ARGB_8888 config apply to
    // the decoded bitmap.
    val request = ImageRequest.Builder(context)
        .data(item.images.s3_square_256)
        .scale(Scale.FILL)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .transformations(listOf(
            RoundedCornersTransformation(roundedCorners.toFloat())
        ))
        .placeholder(placeholderDrawable)
        .listener(object : ImageRequest.Listener{
            // Cancel, error and start are ignored, so after a failed load the drawable stays null
            // and clicks pass null.
            override fun onCancel(request: ImageRequest) = Unit
            override fun onError(request: ImageRequest, result: ErrorResult) = Unit
            override fun onStart(request: ImageRequest) = Unit
            // Writing the state here means a later click reads the image that has finished
            // loading.
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                drawable = result.drawable
            }
        }).build()
    Button(
        onClick = { onItemSelected(item, drawable) },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = whiteColor,
            contentColor = whiteColor,
        ),
        contentPadding = PaddingValues(0.dp),
    ){
        SubcomposeAsyncImage(
            model = request,
            contentDescription = null,
            loading = {
                Box(modifier = Modifier.size(209.dp)) {
                    LoaderView(true)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Created on first access and reused after that.
 */
private val placeholderColor by lazy { ColorDrawable(Color.parseColor("#C4C4C4")) }
