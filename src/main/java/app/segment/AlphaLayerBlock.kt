package app.segment

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Stateless singleton, so one instance serves every caller.
 */
object AlphaLayerBlock : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // Just below 1 so the content is composited in its own layer
        scope.alpha = 0.99f
    }
}
