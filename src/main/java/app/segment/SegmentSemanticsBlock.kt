/*
 * Sets accessibility semantics for the bar. A disabled bar is marked Disabled, and a SetProgress
 * action with no label is added in every case, enabled or not. The action's handler is built from
 * the range, the current value and the value callback.
 */
package app.segment

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SegmentSemanticsBlock(
    val enabled: Boolean,
    val valueRange: ClosedFloatingPointRange<Float>,
    val value: Float,
    val onValueChange: (Float) -> Unit
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        if (!enabled) {
            properties[SemanticsProperties.Disabled] = Unit
        }
        val setProgressAction = E.k1_2(valueRange, value, onValueChange, 3)
        properties[SemanticsActions.SetProgress] = AccessibilityAction(null, setProgressAction)
    }
}
