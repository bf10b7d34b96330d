/*
 * Bundles a shadow's x and y offset, radius and colour int into one value.
 */
package com.valbelia.stretchit.app.activities.achievments

data class Shadow(val dX: Float, val dY: Float, val radius: Float, val color: Int)
