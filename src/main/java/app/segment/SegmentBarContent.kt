/*
 * Builds the body of the segmented bar inside BoxWithConstraints. It takes the track width as the
 * available width minus one thumb diameter, converts segment starts and the three slider values to
 * pixels, and passes them to SegmentBarLayout with a pointer-plus-drag modifier. Each derived
 * value is kept in a remembered slot and is recomputed only when its keys change. The dragStart
 * and dragOffset states, the track-width holder and a composition-bound coroutine scope are shared
 * by the drag effect and the pointer handler.
 */
package app.segment

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.segmentbar.SegmentBarLayout
import app.segmentmath.valueToPx
import com.valbelia.stretchit.app.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * changedLow and changedHigh are change-flag words; they are shifted and masked into
 * SegmentBarLayout's flags at the end of the body.
 */
@OptIn(InternalComposeApi::class)
class SegmentBarContent(
    val sizes: SegmentBarStateProvider,
    val changedHigh: Int,
    val segments: db.u,
    val valueRange: ClosedFloatingPointRange<Float>,
    val changedLow: Int,
    val progress: Float,
    val startDragging: Float,
    val endDragging: Float,
    val state: SegmentBarStyle,
    val currentSegment: MutableState<Segment?>,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource?,
    val colors: SegmentBarColors
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        boxScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // If the caller left the boxScope bits (mask 14) unset, the composer is asked directly: 4
        // marks the scope as changed and 2 marks it as unchanged.
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.changed(boxScope)) 4 else 2)
        }
        // The flags masked with 91 equal 18 only when nothing relevant changed. In that case, if
        // the composer can skip, the previous output is kept and none of the body runs.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val thumbRadius = sizes.thumbRadius(composer)
            // These are Float holders rather than plain values, because DragStateEffect and
            // SegmentPointerHandler receive the holder itself. Each pass creates new holders, so
            // an instance kept from an earlier pass keeps reading its own holder.
            val thumbRadiusPx = Ref.FloatRef()
            val maxWidthPx = boxScope.constraints.maxWidth.toFloat()
            val trackWidth = Ref.FloatRef()
            val rtl = composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl
            thumbRadiusPx.element = with(composer.consume(LocalDensity)) { thumbRadius.value.toPx() }
            // The track leaves one thumb radius free at each side. For example, a 400px box with a
            // 10dp thumb at density 2 gives 400 - 2 * 20 = 360px.
            trackWidth.element = maxWidthPx - thumbRadiusPx.element * 2
            // The key is a nullable Float, so changed takes the boxed value and compares it by
            // equality.
            val trackWidthKey: Float? = trackWidth.element

            // Pixel bounds of every segment, sorted by start
            composer.startReplaceableGroup(1618982084)
            // The checks are combined with a non-short-circuit or, so every changed call runs on
            // each pass and records its key. This keeps the slot sequence the same from pass to
            // pass.
            val segmentsChanged = composer.changed(segments) or composer.changed(valueRange)
            val segmentPxsInvalid = composer.changed(trackWidthKey) or segmentsChanged
            var segmentPxs = composer.rememberedValue()
            if (segmentPxsInvalid || segmentPxs === Composer.Empty) {
                val width = trackWidth.element
                val rangeEnd = valueRange.endInclusive
                val rangeStart = valueRange.start
                val rangeLength = rangeEnd - rangeStart
                // Segments are sorted by start before measuring, so each segment's end can be
                // taken from the next segment's start.
                val sortedSegments = (db.m_2.Z(segments) as Iterable<Segment>).sortedBy { it.start }
                // The factor 100 cancels out. With range 0..10, width 360 and start 2.5: (2.5 - 0)
                // * 100 / 10 = 25, then 25 * 360 / 100 = 90px.
                val startsPx = sortedSegments.map { segment ->
                    val percent = 100f
                    (segment.start - rangeStart) * percent / rangeLength * width / percent
                }
                // Each segment ends where the next one starts, and the last ends at the track
                // width. The pixel ranges therefore run back to back up to the width.
                segmentPxs = sortedSegments.mapIndexed { index, segment ->
                    val endPx = if (index != sortedSegments.lastIndex) startsPx[index + 1] else width
                    SegmentPxs(segment.name, startsPx[index], endPx, segment.color)
                }
                composer.updateRememberedValue(segmentPxs)
            }
            composer.endReplaceableGroup()
            val segmentPxList = segmentPxs as List<SegmentPxs>

            // The effect restarts only when progress or segments change. A ProgressSyncEffect
            // built on a pass with the same keys is not used, because LaunchedEffect keeps the
            // block that is already running.
            LaunchedEffect(
                progress,
                segments,
                ProgressSyncEffect(state, progress, segments, null) as suspend CoroutineScope.() -> Unit,
                composer
            )

            val startDraggingKey: Float? = startDragging
            val startWidthKey: Float? = trackWidth.element
            composer.startReplaceableGroup(1618982084)
            // Each pixel value is recomputed when its own value, the track width or valueRange
            // changes; otherwise it is read back from the slot.
            val startInvalid = composer.changed(startDraggingKey) or composer.changed(startWidthKey) or
                composer.changed(valueRange)
            var startDraggingSlot = composer.rememberedValue()
            if (startInvalid || startDraggingSlot === Composer.Empty) {
                startDraggingSlot = valueToPx(startDragging, trackWidth.element, valueRange)
                composer.updateRememberedValue(startDraggingSlot)
            }
            composer.endReplaceableGroup()
            val startDraggingPx = (startDraggingSlot as Number).toFloat()

            val progressKey: Float? = progress
            val progressWidthKey: Float? = trackWidth.element
            composer.startReplaceableGroup(1618982084)
            val progressInvalid = composer.changed(progressKey) or composer.changed(progressWidthKey) or
                composer.changed(valueRange)
            var progressSlot = composer.rememberedValue()
            if (progressInvalid || progressSlot === Composer.Empty) {
                // When progress equals startDragging, this pass's startDraggingPx is reused
                // instead of converting again. The slot is not keyed on startDragging, so a change
                // to startDragging alone keeps the stored result.
                progressSlot = if (progress == startDragging) {
                    startDraggingPx
                } else {
                    valueToPx(progress, trackWidth.element, valueRange)
                }
                composer.updateRememberedValue(progressSlot)
            }
            composer.endReplaceableGroup()
            val progressPx = (progressSlot as Number).toFloat()

            val endDraggingKey: Float? = endDragging
            val endWidthKey: Float? = trackWidth.element
            composer.startReplaceableGroup(1618982084)
            val endInvalid = composer.changed(endDraggingKey) or composer.changed(endWidthKey) or
                composer.changed(valueRange)
            var endDraggingSlot = composer.rememberedValue()
            if (endInvalid || endDraggingSlot === Composer.Empty) {
                endDraggingSlot = valueToPx(endDragging, trackWidth.element, valueRange)
                composer.updateRememberedValue(endDraggingSlot)
            }
            composer.endReplaceableGroup()
            val endDraggingPx = (endDraggingSlot as Number).toFloat()

            composer.startReplaceableGroup(-492369756)
            var dragStartSlot = composer.rememberedValue()
            // With structural equality, writing the value the state already holds does not notify
            // readers.
            val equalityPolicy = structuralEqualityPolicy<Float>()
            // The state is created only on the first pass, starting at 0, and kept after that.
            // dragStart and dragOffset are the states the drag effect and the pointer handler
            // share.
            if (dragStartSlot === Composer.Empty) {
                dragStartSlot = mutableStateOf(0f, equalityPolicy)
                composer.updateRememberedValue(dragStartSlot)
            }
            composer.endReplaceableGroup()
            val dragStart = dragStartSlot as MutableState<Float>

            composer.startReplaceableGroup(-492369756)
            var dragOffsetSlot = composer.rememberedValue()
            if (dragOffsetSlot === Composer.Empty) {
                dragOffsetSlot = mutableStateOf(0f, equalityPolicy)
                composer.updateRememberedValue(dragOffsetSlot)
            }
            composer.endReplaceableGroup()
            val dragOffset = dragOffsetSlot as MutableState<Float>

            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            val scopeSlot = composer.rememberedValue()
            // The scope holder is created only when the slot is empty and is reused otherwise. Its
            // coroutineScope goes to the pointer handler.
            val scopeCanceller = if (scopeSlot === Composer.Empty) {
                ComposeUtils.rememberScopeCanceller(
                    createCompositionCoroutineScope(EmptyCoroutineContext, composer),
                    composer
                )
            } else {
                scopeSlot
            }
            composer.endReplaceableGroup()
            val coroutineScope = (scopeCanceller as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()

            val draggableState = state.draggableState
            val effectWidthKey: Float? = trackWidth.element
            val effectKeys = arrayOf<Any?>(
                state,
                dragStart,
                dragOffset,
                currentSegment,
                trackWidth.element,
                valueRange
            )
            composer.startReplaceableGroup(-568225417)
            var effectInvalid = false
            for (key in effectKeys) {
                effectInvalid = effectInvalid or composer.changed(key)
            }
            var dragEffect = composer.rememberedValue()
            // A new DragStateEffect is built whenever any effect key changes. The LaunchedEffect
            // below is keyed only on track width and valueRange, so a rebuilt effect runs only if
            // one of those two also changed.
            if (effectInvalid || dragEffect === Composer.Empty) {
                dragEffect = DragStateEffect(state, trackWidth, valueRange, dragStart, dragOffset, currentSegment, null)
                composer.updateRememberedValue(dragEffect)
            }
            composer.endReplaceableGroup()
            LaunchedEffect(effectWidthKey, valueRange, dragEffect as suspend CoroutineScope.() -> Unit, composer)

            // pointerInput restarts its handler when any of these keys changes. thumbRadiusPx is
            // passed as its holder, not as a value.
            val pointerKeys = arrayOf<Any?>(
                valueRange,
                trackWidth.element,
                maxWidthPx,
                rtl,
                enabled,
                thumbRadius.value,
                interactionSource
            )
            val pointerHandler = SegmentPointerHandler(
                rtl,
                thumbRadiusPx,
                maxWidthPx,
                dragStart,
                dragOffset,
                coroutineScope,
                draggableState,
                null
            )
            val pointerModifier = Modifier.pointerInput(*pointerKeys, block = pointerHandler)

            composer.startReplaceableGroup(1157296644)
            // The key is always null, so the onDragStopped block is created on the first pass and
            // reused after that.
            val stopInvalid = composer.changed(null)
            var onDragStoppedSlot = composer.rememberedValue()
            if (stopInvalid || onDragStoppedSlot === Composer.Empty) {
                onDragStoppedSlot = E.T_2(3, 4, null)
                composer.updateRememberedValue(onDragStoppedSlot)
            }
            composer.endReplaceableGroup()
            val onDragStopped = onDragStoppedSlot as suspend CoroutineScope.(Float) -> Unit
            // reverseDirection flips the sign of horizontal drag deltas in right-to-left layouts.
            val dragModifier = Modifier.draggable(
                draggableState,
                Orientation.Horizontal,
                interactionSource = interactionSource,
                onDragStopped = onDragStopped,
                reverseDirection = rtl
            )
            // When the bar is disabled, the track gets no pointer or drag handling, even though
            // the handler and effects above are still built.
            val trackModifier = if (enabled) pointerModifier.then(dragModifier) else Modifier

            // Bits 28–30 of changedLow move to bits 16–18, and bit 21 is always set. Bits 1–9 of
            // changedHigh land in bits 22–30; for example, changedHigh 2 gives 0x400000, which
            // falls inside 0x1c00000.
            val layoutFlags = (changedLow shr 12 and 0x70000) or 0x200000
            val shiftedFlags = changedHigh shl 21
            SegmentBarLayout(
                trackModifier,
                trackWidth.element,
                startDraggingPx,
                progressPx,
                endDraggingPx,
                enabled,
                segmentPxList,
                colors,
                sizes,
                interactionSource,
                composer,
                layoutFlags or (0x1c00000 and shiftedFlags) or (0xe000000 and shiftedFlags) or
                    (shiftedFlags and 0x70000000)
            )
        }
    }
}
