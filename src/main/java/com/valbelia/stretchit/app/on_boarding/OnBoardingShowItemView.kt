// Written from its callers: the root view of fragment_on_boarding_level_item, a pager page holding the cover image.
package com.valbelia.stretchit.app.on_boarding

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.valbelia.stretchit.R

class OnBoardingShowItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val cover: ImageView get() = findViewById<ImageView>(R.id.cover)!!
}
