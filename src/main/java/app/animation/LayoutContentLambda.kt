/*
 * Serves as a two-argument composable body whose behaviour is picked by kind: 0 draws one
 * AnimatedContent entry, 1 builds content padding from window insets and two bar lists, and any
 * other value repeats a swipe-to-dismiss call. The five untyped fields hold each branch's captured
 * values and are cast inside the branch, so the values given at construction must match the chosen
 * kind. Branch 0 keeps its transform, exit, child data and helper lambdas in remembered slots. It
 * wraps the entry's content in a ScopedContentLambda of kind 0, which reads the same root scope
 * and visible-state list.
 */
package app.animation

import core.Transition
import lambdas.ComposableLambdaImpl
import lambdas.ComposableLambdas
import layout.InsetsPaddingValues
import layout.PaddingValuesImpl
import layout.WindowInsets
import material.DismissOptions
import material.DismissState
import material.SwipeToDismiss
import measure.MeasureScope
import runtime.Composer
import runtime.ComposerImpl
import runtime.RuntimeFunctions
import snapshots.SnapshotStateList
import ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * first to fifth carry kind-specific values: for kind 0 the transition, this entry's target state,
 * the transition spec, the root scope and the visible-state list; for kind 1 the window insets,
 * measure scope, two bar lists and the bottom-bar height; for other kinds the dismiss state,
 * modifier, directions, options and background.
 */
@Suppress("UNCHECKED_CAST")
class LayoutContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val content: Function4<Any?, Any?, Any?, Any?, Any?>,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind at 2 so invoke takes the swipe-to-dismiss branch; the changed argument is
     * accepted but not kept.
     */
    constructor(
        state: DismissState,
        modifier: Modifier.Companion,
        directions: Set<*>,
        options: DismissOptions,
        background: Function3<Any?, Any?, Any?, Any?>,
        content: ComposableLambdaImpl,
        changed: Int,
    ) : this(state, modifier, directions, options, background, content, 2)

    /**
     * Returns Unit for every kind. Kinds 0 and 1 skip their whole body when the low two flag bits
     * equal 2 and the composer is skipping; the last branch has no skip check.
     */
    override operator fun invoke(composerValue: Any?, flagsValue: Any?): Any? {
        when (kind) {
            0 -> {
                // One entry of AnimatedContent, animated in and out of view
                val composer = composerValue as Composer
                if (((flagsValue as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    // Remembered values are read by position, so the order transform, exit, child
                    // data, layout, visibility lambda, dispose lambda must stay the same on every
                    // pass or each read would get another slot's value.
                    var transform = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    val transitionSpec = third as Function1<Any?, Any?>
                    val rootScope = fourth as AnimatedContentTransitionScopeImpl
                    // transitionSpec is run for the transform only on first composition; a later
                    // spec does not replace the remembered transform.
                    if (transform === empty) {
                        transform = transitionSpec.invoke(rootScope) as ContentTransform
                        composerImpl.updateRememberedValue(transform)
                    }
                    val contentTransform = transform as ContentTransform
                    val transition = first as Transition<*>
                    val currentState = transition.currentState
                    val targetState = second
                    // The exit is keyed on whether this entry equals the transition's target state. It is
                    // recomputed only when that boolean flips.
                    val isCurrentChanged = composerImpl.changed(transition.targetState == targetState)
                    var exit = composerImpl.rememberedValue()
                    if (isCurrentChanged || exit === empty) {
                        // The entry that is the target state gets no exit. Any other entry takes
                        // the exit from a fresh transitionSpec call.
                        exit = if (transition.targetState == targetState) {
                            ExitTransition.None
                        } else {
                            (transitionSpec.invoke(rootScope) as ContentTransform).initialContentExit
                        }
                        composerImpl.updateRememberedValue(exit)
                    }
                    val exitTransition = exit as ExitTransition
                    var rememberedChildData = composerImpl.rememberedValue()
                    if (rememberedChildData === empty) {
                        // ChildData starts with the target flag from first composition; the
                        // isTarget write further down refreshes it on each pass, so the remembered
                        // object follows target changes without being recreated.
                        rememberedChildData = ChildData(targetState == transition.targetState)
                        composerImpl.updateRememberedValue(rememberedChildData)
                    }
                    val childData = rememberedChildData as ChildData
                    val enterTransition = contentTransform.targetContentEnter
                    val modifier = Modifier
                    val transformChanged = composerImpl.changedInstance(contentTransform)
                    var layout = composerImpl.rememberedValue()
                    if (transformChanged || layout === empty) {
                        // Since contentTransform is itself remembered once, this layout lambda is
                        // normally built once per entry and rebuilt only if a different transform
                        // instance arrives.
                        layout = ContentLayoutLambda(contentTransform, 0)
                        composerImpl.updateRememberedValue(layout)
                    }
                    val layoutModifier = androidx.compose.ui.layout.a.b(modifier, layout as Function3<Any?, Any?, Any?, Any?>)
                    val isTarget = targetState == transition.targetState
                    childData.isTarget.value = isTarget
                    val contentModifier = layoutModifier.then(childData)
                    val targetChanged = composerImpl.changedInstance(targetState)
                    var visible = composerImpl.rememberedValue()
                    if (targetChanged || visible === empty) {
                        // The visibility lambda captures this entry's target state and is rebuilt
                        // when a different instance is passed.
                        visible = TargetStateLambda(targetState, 0)
                        composerImpl.updateRememberedValue(visible)
                    }
                    val visibleLambda = visible as Function1<Any?, Any?>
                    val exitChanged = composerImpl.changed(exitTransition)
                    var dispose = composerImpl.rememberedValue()
                    if (exitChanged || dispose === empty) {
                        // Rebuilt whenever the remembered exit changes, for example when this
                        // entry stops being the target and moves from ExitTransition.None to the
                        // spec's real exit.
                        dispose = ExitDisposeLambda(exitTransition, 0)
                        composerImpl.updateRememberedValue(dispose)
                    }
                    val disposeLambda = dispose as Function2<Any?, Any?, Any?>
                    // The entry body is a ScopedContentLambda of kind 0 given the same
                    // visible-state list, target state and root scope, so its effect and size
                    // bookkeeping refer to this entry.
                    val itemContent = ComposableLambdas.composableLambda(
                        -616195562,
                        ScopedContentLambda(fifth as SnapshotStateList<*>, targetState, rootScope, content, 0),
                        composerImpl
                    )
                    androidx.compose.animation.a.a(
                        first as Transition<*>,
                        visibleLambda,
                        contentModifier,
                        enterTransition,
                        exitTransition,
                        disposeLambda,
                        itemContent,
                        composerImpl,
                        12582912
                    )
                }
                return Unit
            }
            1 -> {
                // Content padding: insets where no top or bottom bar is shown, else the bottom bar height
                val composer = composerValue as Composer
                if (((flagsValue as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measureScope = second as MeasureScope
                    val insets = InsetsPaddingValues(first as WindowInsets, measureScope)
                    // Top inset is used only when the third list is empty; any element there sets
                    // top padding to 0.
                    val top = if ((third as ArrayList<*>).isEmpty()) insets.calculateTopPadding() else 0.0f
                    // Example: a non-empty fourth list and fifth 120 give bottom = toDp(120),
                    // which is 60 dp at density 2; an empty fourth list, or a null fifth, falls
                    // back to the bottom inset.
                    val bottomBarHeight = if ((fourth as ArrayList<*>).isEmpty()) null else fifth as Int?
                    val bottom = if (bottomBarHeight != null) {
                        measureScope.toDp(bottomBarHeight)
                    } else {
                        insets.calculateBottomPadding()
                    }
                    val start = androidx.compose.foundation.layout.a.d(insets, measureScope.layoutDirection)
                    val end = androidx.compose.foundation.layout.a.c(insets, measureScope.layoutDirection)
                    val padding = PaddingValuesImpl(start, top, end, bottom)
                    (content as ComposableLambdaImpl).invoke(padding, composer, 0)
                }
                return Unit
            }
            else -> {
                // Recomposition of the swipe-to-dismiss call with the captured arguments
                val composer = composerValue as Composer
                (flagsValue as Number).toInt()
                // Changed flags come from a fixed constant passed through updateChangedFlags; the
                // incoming flag value is only cast.
                val changed = RuntimeFunctions.updateChangedFlags(221569)
                val dismissContent = content as ComposableLambdaImpl
                val state = first as DismissState
                val directions = third as Set<*>
                val options = fourth as DismissOptions
                SwipeToDismiss.swipeToDismiss(
                    state,
                    second as Modifier.Companion,
                    directions,
                    options,
                    fifth as Function3<Any?, Any?, Any?, Any?>,
                    dismissContent,
                    composer,
                    changed
                )
                return Unit
            }
        }
    }
}
