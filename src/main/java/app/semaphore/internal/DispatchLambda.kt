/*
 * Packs many unrelated single-argument callbacks into one class: invoke switches on kind, casts
 * target and p1 to the types that branch expects, and performs one action, such as releasing a
 * permit, cancelling a signal or future, writing semantics, clamping a scroll offset, registering
 * a dependency definition or applying layer properties. Results differ by branch, from Unit to a
 * Boolean, Float, String or resolved value, so the caller must know which kind it built. A target
 * or argument of the wrong type for the chosen kind fails with ClassCastException. The scheduler
 * and observer branches do all their shared-state work inside that object's lock.
 */
package app.semaphore.internal

import android.app.Application
import android.content.Context
import android.os.CancellationSignal

import androidx.compose.material.MaterialSizes
import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import binary.BinaryUtil

import callbacks.ActionCallback

import com.canhub.cropper.CropImageActivity
import com.valbelia.stretchit.app.StretchitApplication

import constraints.TransformSpec

import definitions.BeanSpec

import di.DiModule

import diskcache.JournalCache

import factories.ProviderFactory
import factories.SingleProviderFactory

import fonts.TypefaceQuery
import fonts.TypefaceResolver

import graphics.LayerScope
import graphics.Matrix4
import graphics.TransformOrigins

import inputvalues.InputValue

import java.util.concurrent.CancellationException

import keys.KeyFormatter

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

import layout.CoordinateLookup
import layout.Coordinates

import lazyvalue.UninitializedValue

import measuring.FloatProvider

import metrics.MetricDefaults
import metrics.MetricOwner

import nodes.LayerNode

import packing.OffsetPacking

import platform.DispatchCallback
import platform.FrameListener

import progress.ProgressState

import receivers.ValueReceiver

import runtime.ComposeScheduler
import runtime.FrameClock
import runtime.ReadRecorder
import runtime.SchedulerState
import runtime.StateValue

import saving.StateHolder

import scopes.ScopeKeys

import selection.CursorState
import selection.HandleInfo
import selection.SelectionKeys

import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import semantics.SemanticsValueHolder

import snapshots.StateObserver

import storage.StorageConnection

import store.FinalState
import store.StoreEngine

import tasks.PendingTask

import textfield.HandleType
import textfield.ScrollPosition

import tracking.ReadCountMap

import units.DpValue
import units.PixelOffset
import units.ScreenDensity

import wiring.ProvidingLambda

import work.ListenableJobFuture

/**
 * Single-argument lambda whose behaviour is selected by [kind]; [target] is the captured object.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Any kind not matched by 0 to 28 falls through to the shadow-layer branch at the end, so an
     * out-of-range kind runs that branch instead of being rejected.
     */
    override fun invoke(p1: Any?): Any? {
        // The counter i is used only by the dependency-registration branch, and boolean serves
        // both as a return value and as the flag the cache branch writes.
        var i = 0
        val boolean = true
        var floatValue: Float
        when (kind) {
            0 -> {
                (target as PermitPool).release()
                return Unit
            }

            1 -> {
                // A null argument means normal completion, so the signal is cancelled only when a
                // throwable arrives.
                if (p1 as Throwable? != null) {
                    val signal = target as CancellationSignal
                    signal.cancel()
                }
                return Unit
            }

            2 -> {
                val span = p1 as SemanticsReceiver
                val attr = SelectionKeys.handleInfo
                val value = HandleType.Cursor
                // The handle is published as a cursor at the state's current position under the
                // handle-info semantics key.
                val labels = (target as CursorState).position()
                val literal = HandleInfo(value, labels, 2, true)
                (span as SemanticsConfig).set(attr, literal)
                return Unit
            }

            3 -> {
                val event = (p1 as Matrix4).values
                val coordinator = target as Coordinates
                // Nothing happens while the coordinates are detached; otherwise the root found for
                // them transforms the matrix values from this coordinator.
                if (coordinator.isAttached()) {
                    CoordinateLookup.findRoot(coordinator).transformFrom(coordinator, event)
                }
                return Unit
            }

            4 -> {
                val clamped = p1 as Number
                val dy = clamped.toFloat()
                val state = target as ScrollPosition
                val candidate = dy + state.offset.read()
                val maxValue = state.maximum.read()
                val targetValue = state.offset
                var consumed: Float
                // Clamps the new offset to the range 0 to maximum and returns only the part of dy
                // actually applied: with offset 30 and maximum 100, dy 90 gives candidate 120, so
                // 70 is consumed and the offset becomes 100, while dy -50 gives candidate -20, so
                // -30 is consumed and the offset becomes 0.
                if (candidate > maxValue) {
                    floatValue = state.maximum.read()
                    consumed = floatValue - targetValue.read()
                } else if (candidate < 0.0f) {
                    floatValue = -state.offset.read()
                    consumed = floatValue
                } else {
                    consumed = dy
                }
                // The offset is read again here, so the write adds consumed to its value at this
                // point.
                val oldValue = targetValue.read()
                targetValue.write(oldValue + consumed)
                return consumed
            }

            5 -> {
                val viewWithFocus = p1 as SemanticsReceiver
                val bounds = (target as SemanticsValueHolder).value
                SemanticsSetters.assign(viewWithFocus, bounds)
                return Unit
            }

            6 -> {
                val heights = p1 as MutableList<Float?>
                // The provider's value is appended even when it is null, and the branch always
                // reports true.
                val height = (target as FloatProvider).invoke() as Float?
                heights.add(height)
                return boolean
            }

            7 -> {
                val sharedBytes = BinaryUtil.sharedBytes
                val cache = target as JournalCache
                // The argument is ignored, and running this callback marks the cache's IO as
                // failed.
                cache.ioFailed = boolean
                return Unit
            }

            8 -> {
                val insets = p1 as InputValue
                (target as ValueReceiver).accept(insets)
                return Unit
            }

            9 -> {
                val metrics = target as MetricOwner
                // p1 is ignored, and the shared spacing is converted to pixels with the owner's
                // density.
                val result = MetricOwner.densityOf(metrics).toPx(MetricDefaults.spacing)
                return result
            }

            10 -> {
                val b: ScreenDensity
                b = target as ScreenDensity
                // This uses the captured density itself rather than the argument to convert the
                // fixed size.
                val result = b.toPx(MaterialSizes.size)
                return result
            }

            11 -> {
                val density = p1 as ScreenDensity
                val disabledSpacing = ((target as StateValue).getValue() as DpValue).value
                val padding = density.roundToPx(disabledSpacing)
                val offsetY = 0
                // The first packed component is the state's current dp value rounded to pixels,
                // and the second is always 0.
                val result = PixelOffset(OffsetPacking.pack(padding, offsetY))
                return result
            }

            12 -> {
                val cause = p1 as Throwable?
                val selfInner = target as StoreEngine
                // A failure is recorded as the final state; a null cause leaves the cache
                // untouched.
                if (cause != null) {
                    selfInner.cache.tryUpdate(FinalState(cause))
                }
                val updater = selfInner.connection
                // The connection is closed only if the lazy value was already created, so
                // completion never opens a connection just to close it.
                if (updater.rawValue !== UninitializedValue.INSTANCE) {
                    val image = updater.getValue() as StorageConnection
                    image.close()
                }
                return Unit
            }

            13 -> {
                val it = p1 as Number
                val floatValue = it.toFloat()
                val updater = (target as ProgressState).onProgress
                // Without a progress listener this branch does nothing.
                if (updater != null) {
                    updater.invoke(floatValue)
                }
                return Unit
            }

            14 -> {
                val frameCallback = target as FrameListener
                FrameClock.choreographer.removeFrameCallback(frameCallback)
                return Unit
            }

            15 -> {
                val cause = p1 as Throwable?
                val shutdownCause = CancellationException("Recomposer effect job completed")
                // The completion cause, possibly null, becomes the cause of the shutdown
                // exception, so both paths below carry it.
                shutdownCause.initCause(cause)
                val recomposer = target as ComposeScheduler
                synchronized(recomposer.stateLock) {
                    val channel = recomposer.runnerJob
                    // If a job is running, the state moves to ShuttingDown, the job is cancelled
                    // with the shutdown exception, the pending continuation is dropped, and a
                    // kind-23 callback carrying the original cause is attached for when the job
                    // finishes. If there is no job, the exception is stored as the close cause and
                    // the state goes straight to ShutDown.
                    if (channel != null) {
                        val recomposerInfoState = recomposer.stateFlow
                        val shuttingDown = SchedulerState.ShuttingDown
                        recomposerInfoState.updateState(null, shuttingDown)
                        val cancellable = ComposeScheduler.runningSchedulers
                        channel.cancel(shutdownCause)
                        recomposer.pendingContinuation = null
                        val button = DispatchCallback(recomposer, 23, cause)
                        channel.invokeOnCompletion(button)
                    } else {
                        recomposer.closeCause = shutdownCause
                        val recomposerInfoState2 = recomposer.stateFlow
                        val shutDown = SchedulerState.ShutDown
                        recomposerInfoState2.updateState(null, shutDown)
                    }
                }
                return Unit
            }

            16 -> {
                val it = p1
                val disposeScope = (target as ReadRecorder)
                // p1 is recorded as a read without a cast, so any value is accepted.
                disposeScope.recordRead(it)
                return Unit
            }

            17 -> {
                val state = p1 as TypefaceQuery
                val value = state.weight
                val synthesis = state.synthesis
                val cacheKey = state.cacheKey
                val style = state.style
                // Copies the query with its first field set to null, keeping weight, style,
                // synthesis and cache key in constructor order, then resolves that copy and
                // returns the resolved value.
                val newState = TypefaceQuery(null, value, style, synthesis, cacheKey)
                val owner = (target as TypefaceResolver).resolve(newState)
                return owner.getValue()
            }

            18 -> {
                val it = p1 as Boolean
                // The callback runs only when the argument is false; true does nothing.
                if (!it) {
                    val callback = target as ActionCallback
                    callback.invoke()
                }
                return Unit
            }

            19 -> {
                val cause = p1 as Throwable?
                val ourFuture = (target as ListenableJobFuture).resultFuture
                // Normal completion requires the future to be done already, or
                // IllegalArgumentException is thrown. A CancellationException cancels the future
                // with true passed to cancel.
                if (cause == null) {
                    if (!ourFuture.isDone()) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                } else if (cause is CancellationException) {
                    ourFuture.cancel(true)
                } else {
                    val completed = ourFuture
                    val inner = cause.cause
                    // Other failures unwrap one level, so an exception whose cause is X sets X,
                    // and one without a cause is set as it is.
                    val next = inner ?: cause
                    completed.setException(next)
                }
                return Unit
            }

            20 -> {
                val future = target as PendingTask
                future.cancel(false)
                return Unit
            }

            21 -> {
                (target as CropImageActivity).setResultCancel()
                return Unit
            }

            22 -> {
                val element = p1
                val self = target as AbstractCollection<*>
                // A collection that contains itself prints as (this Collection) instead of
                // recursing into its own toString. Any other element, including null, uses
                // toString.
                val text = if (element === self) "(this Collection)" else element.toString()
                return text
            }

            23 -> {
                val it = p1 as Map.Entry<*, *>
                val self = target as AbstractMap<*, *>
                // Key and value are each guarded against self-reference the same way, so an entry
                // mapping 1 to "a" yields 1=a.
                val keyText = if (it.key === self) "(this Map)" else it.key.toString()
                val valueText = if (it.value === self) "(this Map)" else it.value.toString()
                return "$keyText=$valueText"
            }

            24 -> {
                val it = p1 as DiModule
                val app = target as StretchitApplication
                // Builds a definition for Application in the root scope whose provider is a
                // kind-20 providing lambda over the captured app, wraps it in a
                // SingleProviderFactory and registers that factory.
                val module = ProvidingLambda(app, 20)
                val primaryType = Application::class
                val definition = ScopeKeys.root
                val expressionBody = BeanSpec(definition, primaryType, module, 1)
                val sharedDefinition: ProviderFactory = SingleProviderFactory(expressionBody)
                it.register(sharedDefinition)
                val dependencies = arrayOf<KClass<*>>(Context::class, Application::class)
                // Append the bound types to the definition's secondary types.
                val existing = expressionBody.secondaryTypes
                // The factory's definition gains Context and Application as secondary types. The
                // list is sized for both parts, so the existing secondary types keep their order
                // and the two new types follow them.
                val hosts = ArrayList<KClass<*>>(existing.size + dependencies.size)
                hosts.addAll(existing)
                hosts.addAll(dependencies)
                expressionBody.secondaryTypes = hosts
                // Each bound type gets a mapping under a key built from the type, a null second
                // argument and the definition's scope key. All mappings point to the same factory,
                // so the two types here add two entries.
                while (i < dependencies.size) {
                    val key = KeyFormatter.indexKey(dependencies[i], null, sharedDefinition.definition.scopeKey)
                    it.mappings.put(key, sharedDefinition)
                    i++
                }
                return Unit
            }

            25 -> {
                val it = p1
                val manager = (target as StateHolder).parentRegistry
                // Without a parent registry every value counts as saveable; otherwise the parent
                // decides.
                return manager?.canBeSaved(it) ?: boolean
            }

            26 -> {
                val event = p1
                val value = target as StateObserver
                synchronized(value.lock) {
                    // Both the current map and its current scope must be set, or !! throws
                    // NullPointerException.
                    val start = value.currentMap!!
                    val bit = start.currentScope!!
                    val end = start.currentToken
                    val state = start.currentReads
                    // The first read in a scope creates the count map and stores it both as the
                    // current reads and under that scope, so later reads in the same scope reuse
                    // it.
                    val ds = if (state == null) {
                        val ds = ReadCountMap()
                        start.currentReads = ds
                        start.scopeToValues.put(bit, ds)
                        ds
                    } else {
                        state
                    }
                    start.recordRead(event, end, bit, ds)
                }
                return Unit
            }

            27 -> {
                val selection = p1 as ScreenDensity
                val input = target as LayerNode
                input.updateDensity(selection)
                return Unit
            }

            28 -> {
                val rectF = p1 as LayerScope
                val state = target as TransformSpec
                // NaN marks a property as unset and leaves that layer value alone. If either pivot
                // is set, the missing one defaults to 0.5, so pivotX 0 with pivotY NaN packs (0,
                // 0.5).
                if (!state.pivotX.isNaN() || !state.pivotY.isNaN()) {
                    val x = if (state.pivotX.isNaN()) 0.5f else state.pivotX
                    val y = if (state.pivotY.isNaN()) 0.5f else state.pivotY
                    val point = TransformOrigins.pack(x, y)
                    rectF.setTransformOrigin(point)
                }
                if (!state.rotationX.isNaN()) {
                    rectF.setRotationX(state.rotationX)
                }
                if (!state.rotationY.isNaN()) {
                    rectF.setRotationY(state.rotationY)
                }
                if (!state.rotationZ.isNaN()) {
                    rectF.setRotationZ(state.rotationZ)
                }
                if (!state.translationX.isNaN()) {
                    rectF.setTranslationX(state.translationX)
                }
                if (!state.translationY.isNaN()) {
                    rectF.setTranslationY(state.translationY)
                }
                if (!state.translationZ.isNaN()) {
                    // translationZ is applied as shadow elevation, not as a translation.
                    rectF.setShadowElevation(state.translationZ)
                }
                // Scale likewise fills a missing axis with 1, so scaleX 2 with scaleY NaN sets 2
                // and 1.
                if (!state.scaleX.isNaN() || !state.scaleY.isNaN()) {
                    val scaleX = if (state.scaleX.isNaN()) 1.0f else state.scaleX
                    val scaleY = if (state.scaleY.isNaN()) 1.0f else state.scaleY
                    rectF.setScaleX(scaleX)
                    rectF.setScaleY(scaleY)
                }
                if (!state.alpha.isNaN()) {
                    rectF.setAlpha(state.alpha)
                }
                return Unit
            }

            else -> {
                val rectF = p1 as LayerScope
                val layer = target as ShadowGraphicsLayerElement
                // Elevation is scaled by the scope's density, so elevation 4 at density 2.5 gives
                // a shadow elevation of 10.
                val newSize = rectF.density() * layer.elevation
                rectF.setShadowElevation(newSize)
                // Shape, clip and both shadow colours are copied from the element unchanged.
                rectF.setShape(layer.shape)
                rectF.setClip(layer.clip)
                rectF.setAmbientShadowColor(layer.ambientColor)
                rectF.setSpotShadowColor(layer.spotColor)
                return Unit
            }
        }
    }
}
