/*
 * A MaterialCardView that reshapes its own shadow each time it draws. On each onDraw it installs
 * an outline offset by the shadow's dX and dY. On API 28 and up it tints the ambient and spot
 * shadows, and it uses the shadow radius as the card elevation. The shadow values are built once,
 * lazily, on first access.
 */
package com.valbelia.stretchit.app.activities.achievments

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.card.MaterialCardView
import com.valbelia.stretchit.core_lib.extensions.toPx

class ShadowedMaterialCardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0): MaterialCardView(context, attributeSet, defStyle) {
    private val shadowParams : Shadow by lazy {
        // Both offsets are zero, so the outline covers exactly the view bounds, and 21 passed
        // through toPx becomes the elevation.
        Shadow(0.toPx.toFloat(),0.toPx.toFloat(),21.toPx.toFloat(), Color.parseColor("#BDC1CC"))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                    // A corner radius of 0.0F makes the outline a plain rectangle, so the shadow
                    // follows square corners.
                    outline.setRoundRect(
                            shadowParams.dX.toInt(),
                            shadowParams.dY.toInt(),
                            view.width + shadowParams.dX.toInt(),
                            view.height + shadowParams.dY.toInt(),
                            0.0F
                    )
            }
        }

        // The outline shadow colour setters only exist from API 28 (P), so older devices keep the
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = shadowParams.color
            outlineSpotShadowColor = shadowParams.color
        }
        cardElevation = shadowParams.radius
    }
}
