/*
 * Serves as a three-argument composable body whose kind picks one of four jobs: the content of one
 * AnimatedContent entry, a text-field cursor modifier, a swipe-to-dismiss box, or a padded box
 * showing formatted text. The four untyped fields hold each job's captured values and are cast
 * inside the branch. Kind 1 returns a Modifier and the others return Unit. Kind 2 and the last
 * kind emit layout nodes directly through the composer. Each node goes through the same steps in
 * the same order: start, create or reuse, then set the measure policy, locals, key hash and
 * modifier, then end.
 */
package app.animation

import cursor.CursorAnimationState
import drawing.CursorDrawLambda
import graphics.SolidColor
import input.OffsetMapping
import input.TextFieldValue
import lambdas.ComposableLambdaImpl
import layout.Arrangement
import layout.BoxLayouts
import layout.BoxWithConstraintsScope
import layout.PaddingValues
import layout.RowLayouts
import layout.RowScopeInstance
import material.DismissDirection
import material.DismissOffsetLambda
import material.DismissOptions
import material.DismissState
import material.DismissValue
import material.ResistanceConfig
import material.SwipeLambda
import material.SwipeableDefaults
import material.SwipeableModifierFactory
import node.ComposeUiNode
import platform.CompositionLocals
import platform.WindowInfo
import resources.Strings
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableIntState
import runtime.RuntimeFunctions
import snapshots.SnapshotStateList
import text.TextRange
import textfield.CursorBlinkEffect
import textfield.FieldState
import ui.Alignment
import ui.Modifier
import ui.ModifierFunctions
import unit.Constraints
import unit.LayoutDirection
import kotlin.jvm.internal.Lambda

/**
 * Field roles by kind: 0 uses the visible-state list, target state, root scope and item content; 1
 * the brush, field state, text value and offset mapping; 2 the dismiss directions, dismiss state,
 * background and content; the last kind two strings, the format choices and the selected-index
 * state.
 */
@Suppress("UNCHECKED_CAST")
class ScopedContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kinds 0, 2 and the last build a dirty mask: if the caller left bits 2 and 4 clear, the
     * argument is checked here, adding 4 when changed and 2 when not. The body is skipped only
     * when dirty masked with 0x13 equals 18 and the composer is skipping. Example: flags 16 with
     * an unchanged argument give dirty 18, which skips; a changed argument gives 20, which runs.
     */
    override fun invoke(value: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        when (kind) {
            0 -> {
                // Content of one AnimatedContent entry
                val scope = value as AnimatedVisibilityScope
                val composer = composerValue as Composer
                val flags = (flagsValue as Number).toInt()
                // Bit 8 marks an argument whose change has to be checked by instance
                val dirty = if ((flags and 6) == 0) {
                    flags or (if (if ((flags and 8) == 0) (composer as ComposerImpl).changed(scope) else (composer as ComposerImpl).changedInstance(scope)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    val visibleStates = first as SnapshotStateList<*>
                    // The checks are joined with non-short-circuit or, so every changed call runs
                    // on each pass; the effect is rebuilt if the list, target state or root scope
                    // differs.
                    val stateChanged = composerImpl.changed(visibleStates)
                    val targetState = second
                    val targetChanged = stateChanged or composerImpl.changedInstance(targetState)
                    val rootScope = third as AnimatedContentTransitionScopeImpl
                    val invalid = targetChanged or composerImpl.changedInstance(rootScope)
                    var effect = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (invalid || effect === empty) {
                        effect = VisibleContentEffect(visibleStates, targetState, rootScope, 0)
                        composerImpl.updateRememberedValue(effect)
                    }
                    // The effect is keyed on the visibility scope, so a new scope gets its own
                    // effect.
                    RuntimeFunctions.disposableEffect(scope, effect as Function1<Any?, Any?>, composerImpl)
                    val targetSizeMap = rootScope.targetSizeMap
                    // The size is written on every pass so the root scope's map stays current for
                    // this target state; entries with equal target states share one map key.
                    targetSizeMap.set(targetState, (scope as AnimatedVisibilityScopeImpl).targetSize)
                    var contentScope = composerImpl.rememberedValue()
                    if (contentScope === empty) {
                        // The item scope is created once and handed to the content together with
                        // the target state and changed flags 0.
                        contentScope = AnimatedContentItemScope()
                        composerImpl.updateRememberedValue(contentScope)
                    }
                    val itemScope = contentScope as AnimatedContentItemScope
                    (fourth as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(itemScope, targetState, composerImpl, 0)
                }
                return Unit
            }
            1 -> {
                // Cursor modifier of a text field
                val modifier = value as Modifier
                val composer = composerValue as Composer
                (flagsValue as Number).toInt()
                val composerImpl = composer as ComposerImpl
                // This outer replace group wraps every path and is closed just before returning.
                // Inner groups keep the drawing path and the no-cursor paths apart; all three
                // no-cursor paths share one key, so switching among them does not change the group
                // layout.
                composerImpl.startReplaceGroup(-84507373)
                var rememberedAnimation = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (rememberedAnimation === empty) {
                    rememberedAnimation = CursorAnimationState()
                    composerImpl.updateRememberedValue(rememberedAnimation)
                }
                val cursorAnimation = rememberedAnimation as CursorAnimationState
                val brush = first as SolidColor?
                // A solid brush of the unspecified colour (packed value 16) draws no cursor
                val brushSpecified = !(brush != null && brush.value == 16L)
                val cursorModifier: Modifier
                // A cursor is drawn only when the window is focused, the field has focus, the
                // selection is collapsed and the brush is specified; a null brush counts as
                // specified.
                if ((composerImpl.consume(CompositionLocals.LocalWindowInfo) as WindowInfo).isWindowFocused) {
                    val state = second as FieldState
                    if (state.hasFocus) {
                        val textValue = third as TextFieldValue
                        val selection = textValue.selection
                        if (TextRange.isCollapsed(selection) && brushSpecified) {
                            composerImpl.startReplaceGroup(808320157)
                            val selectionRange = TextRange(selection)
                            val animationChanged = composerImpl.changedInstance(cursorAnimation)
                            var blink = composerImpl.rememberedValue()
                            if (animationChanged || blink === empty) {
                                // The blink effect is remembered per animation instance and then
                                // launched with the text and caret range as its keys.
                                blink = CursorBlinkEffect(cursorAnimation, null)
                                composerImpl.updateRememberedValue(blink)
                            }
                            val blinkEffect = blink as Function2<Any?, Any?, Any?>
                            RuntimeFunctions.launchedEffect(textValue.annotatedString, selectionRange, blinkEffect, composerImpl)
                            val drawAnimationChanged = composerImpl.changedInstance(cursorAnimation)
                            val offsetMapping = fourth as OffsetMapping
                            // Non-short-circuit or makes every changed check run on each pass; the
                            // draw lambda is rebuilt if the animation, mapping, text value, field
                            // state or brush changes.
                            val invalid = drawAnimationChanged or composerImpl.changedInstance(offsetMapping) or composerImpl.changed(textValue) or composerImpl.changedInstance(state)
                            val invalidAll = composerImpl.changed(brush) or invalid
                            var draw = composerImpl.rememberedValue()
                            if (invalidAll || draw === empty) {
                                draw = CursorDrawLambda(cursorAnimation, offsetMapping, textValue, state, first as SolidColor?, 2)
                                composerImpl.updateRememberedValue(draw)
                            }
                            cursorModifier = androidx.compose.ui.draw.a.c(draw as Function1<Any?, Any?>, modifier)
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(809534830)
                            composerImpl.endReplaceGroup()
                            cursorModifier = Modifier
                        }
                    } else {
                        composerImpl.startReplaceGroup(809534830)
                        composerImpl.endReplaceGroup()
                        cursorModifier = Modifier
                    }
                } else {
                    composerImpl.startReplaceGroup(809534830)
                    composerImpl.endReplaceGroup()
                    cursorModifier = Modifier
                }
                composerImpl.endReplaceGroup()
                return cursorModifier
            }
            2 -> {
                // Swipe-to-dismiss box: background row below, swipeable content row on top
                val constraintsScope = value as BoxWithConstraintsScope
                val composer = composerValue as Composer
                val flags = (flagsValue as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerImpl).changed(constraintsScope)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Anchor example: maxWidth 1080 with both directions allowed gives 0 to
                    // Default, 1080 to DismissedToEnd and -1080 to DismissedToStart; with no
                    // directions only the 0 anchor remains.
                    val width = Constraints.maxWidth(constraintsScope.constraints)
                    val layoutDirectionLocal = CompositionLocals.LocalLayoutDirection
                    val composerImpl = composer as ComposerImpl
                    val isRtl = composerImpl.consume(layoutDirectionLocal) == LayoutDirection.Rtl
                    val defaultValue = DismissValue.Default
                    val anchors = mutableMapOf(Pair(0.0f, defaultValue))
                    val startToEnd = DismissDirection.StartToEnd
                    val directions = first as Set<*>
                    if (directions.contains(startToEnd)) {
                        anchors.put(width, DismissValue.DismissedToEnd)
                    }
                    val endToStart = DismissDirection.EndToStart
                    if (directions.contains(endToStart)) {
                        anchors.put(-width, DismissValue.DismissedToStart)
                    }
                    val optionsChanged = composerImpl.changed(DismissOptions.instance)
                    var thresholds = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // Thresholds are remembered and rebuilt only when DismissOptions.instance
                    // changes.
                    if (optionsChanged || thresholds === empty) {
                        thresholds = SwipeLambda(2, 20)
                        composerImpl.updateRememberedValue(thresholds)
                    }
                    val thresholdsLambda = thresholds as Function2<Any?, Any?, Any?>
                    // Resistance is stiffer towards a side that cannot be dismissed
                    val factorAtMin = if (directions.contains(endToStart)) 10.0f else 20.0f
                    val factorAtMax = if (directions.contains(startToEnd)) 10.0f else 20.0f
                    val modifier = Modifier
                    val state = second as DismissState
                    // Swiping is enabled only while the current value is Default, so a dismissed
                    // item stops responding until its state returns to Default.
                    val enabled = state.currentValue.value == defaultValue
                    // Example: with only StartToEnd allowed, the min side gets factor 20 and the
                    // max side 10.
                    val resistance = ResistanceConfig(width, factorAtMin, factorAtMax)
                    val velocityThreshold = SwipeableDefaults.velocityThreshold
                    val boxModifier = ModifierFunctions.composed(
                        modifier,
                        SwipeableModifierFactory(anchors, state, resistance, thresholdsLambda, velocityThreshold, enabled, isRtl)
                    )
                    val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignment.TopStart, false)
                    val boxHash = composerImpl.compoundKeyHash
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val materializedBox = ModifierFunctions.materialize(composerImpl, boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Three nodes are emitted here, the outer box and two rows inside it; each
                    // creates a node while inserting and reuses the existing one otherwise.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    RuntimeFunctions.updateNode(composerImpl, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    RuntimeFunctions.updateNode(composerImpl, boxLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, so an unchanged hash causes no node update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                        LayoutOutlines.setCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    RuntimeFunctions.updateNode(composerImpl, materializedBox, setModifier)

                    val backgroundModifier = androidx.compose.foundation.layout.b.a.b()
                    val arrangement = Arrangement.Start
                    val verticalAlignment = Alignment.Top
                    val backgroundPolicy = RowLayouts.rowMeasurePolicy(arrangement, verticalAlignment, composerImpl, 0)
                    val backgroundHash = composerImpl.compoundKeyHash
                    val backgroundLocals = composerImpl.currentCompositionLocalMap
                    val materializedBackground = ModifierFunctions.materialize(composerImpl, backgroundModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    RuntimeFunctions.updateNode(composerImpl, backgroundPolicy, setMeasurePolicy)
                    RuntimeFunctions.updateNode(composerImpl, backgroundLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != backgroundHash) {
                        LayoutOutlines.setCompositeKeyHash(backgroundHash, composerImpl, backgroundHash, setHash)
                    }
                    RuntimeFunctions.updateNode(composerImpl, materializedBackground, setModifier)
                    val rowScope = RowScopeInstance
                    (third as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, composerImpl, 6)
                    // The background row is closed before the content row begins, so the two rows
                    // are siblings in the box and the content row comes after it.
                    composerImpl.endNode()

                    val stateChanged = composerImpl.changed(state)
                    var offset = composerImpl.rememberedValue()
                    if (stateChanged || offset === empty) {
                        // The offset lambda depends only on the dismiss state and is rebuilt when
                        // the state object changes; it feeds the content row's modifier.
                        offset = DismissOffsetLambda(state, 0)
                        composerImpl.updateRememberedValue(offset)
                    }
                    val contentModifier = androidx.compose.foundation.layout.a.f(offset as Function1<Any?, Any?>, modifier)
                    val contentPolicy = RowLayouts.rowMeasurePolicy(arrangement, verticalAlignment, composerImpl, 0)
                    val contentHash = composerImpl.compoundKeyHash
                    val contentLocals = composerImpl.currentCompositionLocalMap
                    val materializedContent = ModifierFunctions.materialize(composerImpl, contentModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    RuntimeFunctions.updateNode(composerImpl, contentPolicy, setMeasurePolicy)
                    RuntimeFunctions.updateNode(composerImpl, contentLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != contentHash) {
                        LayoutOutlines.setCompositeKeyHash(contentHash, composerImpl, contentHash, setHash)
                    }
                    RuntimeFunctions.updateNode(composerImpl, materializedContent, setModifier)
                    (fourth as ComposableLambdaImpl).invoke(rowScope, composerImpl, 6)
                    // The first endNode closes the content row and the second closes the outer
                    // box.
                    composerImpl.endNode()
                    composerImpl.endNode()
                }
                return Unit
            }
            else -> {
                // Box that consumes the given padding and shows the formatted text for the selected entry
                val padding = value as PaddingValues
                val composer = composerValue as Composer
                val flags = (flagsValue as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The incoming padding goes into the box modifier; changes to it feed the
                    // dirty check above.
                    val boxModifier = androidx.compose.foundation.layout.a.h(Modifier, padding)
                    val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as ComposerImpl
                    val boxHash = composerImpl.compoundKeyHash
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val materializedBox = ModifierFunctions.materialize(composer, boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    RuntimeFunctions.updateNode(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    RuntimeFunctions.updateNode(composer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                        LayoutOutlines.setCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
                    }
                    RuntimeFunctions.updateNode(composer, materializedBox, ComposeUiNode.SetModifier)
                    val formatArgs = arrayOfNulls<Any>(1)
                    // The selected index must lie within the third array or indexing throws; the
                    // chosen element becomes the single format argument.
                    val selectedIndex = (fourth as MutableIntState).intValue
                    formatArgs[0] = (third as Array<*>)[selectedIndex]
                    // The first and second strings are passed through unchanged, and the text is
                    // emitted inside the box before its node ends.
                    Strings.formattedText(first as String, second as String, composer, formatArgs)
                    composerImpl.endNode()
                }
                return Unit
            }
        }
    }
}
