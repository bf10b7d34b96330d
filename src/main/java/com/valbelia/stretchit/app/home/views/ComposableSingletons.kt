/*
 * Holds ready-made composable lambdas that fill an async image's loading slot with a centred
 * spinner covering the whole image area.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.valbelia.stretchit.ui.compose.LoaderView

// Loader shown while a banner image is being loaded.
internal object HomeBannerLoaders {
  /**
   * Stored as a val in an object, so the same lambda instance is reused on every recomposition;
   * the painter state argument is ignored.
   */
  val bannerLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit = {
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoaderView(isLoading = true)
      }
  }

  /**
   * Same output as bannerLoading.
   */
  val secondBannerLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit = {
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoaderView(isLoading = true)
      }
  }
}
