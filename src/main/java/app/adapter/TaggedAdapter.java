/*
 * Bundles many unrelated callback interfaces into one class with a single field, target, which
 * holds the object every method works on; kind records which role the instance was built for.
 * Constructors fix kind and either store a given target or create one. Methods cast target to the
 * type their role expects and delegate to it, so a method called on an instance built for another
 * role fails with a ClassCastException. The roles include pager scroll queries and snapping, child
 * bounds for a layout manager, content-info access, lifecycle-bound disposal, profile-install
 * result logging, consent-source bookkeeping, pointer-change tracking that keeps per-pointer state
 * between calls, and image-format support checks.
 */
package app.adapter;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.profileinstaller.ProfileInstallReceiver;

import animation.AnimationValueState;
import animation.AnimationsProvider;
import animation.DecaySpec;
import animation.FilterToolbarUpdateLambda;
import animation.Item;
import animation.VariantUpdateLambda;

import audio.AudioRenderer;
import audio.TaggedRunnable;

import callbacks.ResultCallback;

import capabilities.Capabilities;

import collections.CollectionUtils;
import collections.CollectionsKt;

import common.ListenerWrapper;

import compose.ComposeHostView;
import compose.CompositionStrategy;
import compose.ScreenPositionConverter;

import config.SourceConfig;

import consent.ConsentSource;
import consent.ConsentType;

import content.ContentInfoSource;
import content.KeyboardControllerApi30;

import coroutines.CoroutineSingletons;

import diagnostics.InstallDiagnostics;

import dispatch.EventDispatcher;
import dispatch.PointerEventBatch;

import formats.MimeTypeUtil;
import formats.TrackFormat;

import functions.Disposer;

import gestures.AnimationOutcome;
import gestures.ApproachAnimation;
import gestures.Fling;
import gestures.FlingContinuation;
import gestures.TrainerTitleUpdateLambda;

import helpers.TaggedHolder;

import hooks.EventSink;

import inject.LazyProvider;

import lazy.ItemScrollScope;
import lazy.NearestRange;

import app.media.session.MediaPeriodResult;
import media.PayloadTransformer;

import nodes.RemeasureTarget;

import observers.TaggedObserver;

import pager.PageInfo;
import pager.PagerLayoutInfo;
import pager.PagerModel;

import platform.DeviceInfo;
import platform.Logger;

import player.Listener;
import player.ListenerHost;
import player.TypedListener;

import pointer.PointerChange;
import pointer.PointerData;
import pointer.PointerEventData;

import position.ScrollPosition;

import recycler.ChildLayoutManager;
import recycler.ChildLayoutParams;
import recycler.ViewBoundsCallback;

import registry.TaggedRegistry;

import scrolling.ScrollReceiver;

import session.ControllerImplApi29;
import session.ControllerImplBase;
import session.MediaSessionHolder;
import session.SessionImpl;
import session.SessionToken;

import sparse.LongSparseMap;

import state.CommandHandler;
import state.FloatValueHolder;

import telemetry.SessionEvent;

import transport.EventPriority;
import transport.PayloadEncoding;
import transport.TransportEvent;
import transport.TransportProvider;

import transportimpl.DefaultTransportFactory;

import util.TaggedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TaggedAdapter implements AnimationsProvider, ApproachAnimation, EventSink, CompositionStrategy,
        ItemScrollScope, ResultCallback, InstallDiagnostics, ContentInfoSource, ViewBoundsCallback {
   /**
    * Shared static slot for an instance; volatile, so a write from one thread is seen by later
    * reads on other threads.
    */
   public static volatile TaggedAdapter instance;
   // Selects which role this instance plays and what target holds.
   public final int kind;
   /**
    * Not final, and may stay null when the (int, boolean) constructor is used, since that
    * constructor never assigns it.
    */
   public Object target;

   public TaggedAdapter(int kind, boolean marker) {
      this.kind = kind;
   }

   @Override
   public ClipData getClip() {
      return ((ContentInfo)this.target).getClip();
   }

   @Override
   public int getCount() {
      return ((PagerModel)this.target).getPageCount();
   }

   @Override
   public Disposer setDisposeComposition(ComposeHostView composition) {
      Lifecycle lifeCycleOwner = (Lifecycle)this.target;
      // DESTROYED is the lowest Lifecycle.State, so this test holds only when the lifecycle is
      // already destroyed; an observer added then would never receive ON_DESTROY.
      if (lifeCycleOwner.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
         StringBuilder sb = new StringBuilder();
         sb.append("Cannot configure ");
         sb.append(composition);
         sb.append(" to disposeComposition at Lifecycle ON_DESTROY: ");
         sb.append(lifeCycleOwner);
         sb.append("is already destroyed");
         throw new IllegalStateException(sb.toString().toString());
      } else {
         // The observer is registered first, and the returned disposer keeps both the lifecycle
         // and this observer.
         TaggedObserver observer = new TaggedObserver(composition, 1);
         lifeCycleOwner.addObserver(observer);
         return new VariantUpdateLambda(lifeCycleOwner, 11, observer);
      }
   }

   @Override
   public void onResultReceived(int resultCode, Serializable diagnostic) {
      String resultMessage;
      switch(resultCode) {
         case 1:
            resultMessage = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            resultMessage = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            resultMessage = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            resultMessage = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            resultMessage = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            resultMessage = "";
            break;
         case 10:
            resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are logged as errors with diagnostic cast to Throwable, so for those
      // codes diagnostic must be a Throwable or null. Every other code, including 9 and unknown
      // ones that map to an empty message, is logged at debug level.
      if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
         Log.d("ProfileInstaller", resultMessage);
      } else {
         Log.e("ProfileInstaller", resultMessage, (Throwable)diagnostic);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(resultCode);
   }

   @Override
   public int getChildStart(View view) {
      // The child's start edge is its left position pushed out by its decoration inset and left
      // margin; for example, left 40, inset 8 and margin 4 give 28.
      ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
      ChildLayoutParams lp = (ChildLayoutParams)view.getLayoutParams();
      return view.getLeft() - lp.decorInsets.left - layoutParams.leftMargin;
   }

   @Override
   public ContentInfo getWrapped() {
      return (ContentInfo)this.target;
   }

   @Override
   public int getLastVisibleItemIndex() {
      return ((PageInfo)CollectionsKt.last((List)((PagerModel)this.target).getLayoutInfo().visiblePages)).index;
   }

   @Override
   public Item get(int position) {
      return (Item)this.target;
   }

   @Override
   public Object approach(ScrollReceiver m, Float initialVelocityMultiplier, Float density, TrainerTitleUpdateLambda onAnimationStep, FlingContinuation continuation) {
      // The arguments are used by position, not by name: the second is read as the remaining
      // offset and the third as the starting velocity.
      float offset = initialVelocityMultiplier.floatValue();
      float velocity = density.floatValue();
      // The animation starts at value 0 with the given velocity, so its value measures distance
      // travelled from the current point.
      AnimationValueState animationState = FilterToolbarUpdateLambda.createState(0.0F, velocity, 28);
      float distance = Math.abs(offset);
      // Decays the offset's size in the direction of the velocity.
      Object result = Fling.animateDecay(m, Math.signum(velocity) * distance, offset, animationState, (DecaySpec)this.target, onAnimationStep, continuation);
      // A suspension marker is passed through unchanged; any other result is cast to
      // AnimationOutcome, which throws if the decay returned something else.
      return result != CoroutineSingletons.COROUTINE_SUSPENDED ? (AnimationOutcome)result : result;
   }

   @Override
   public int getParentStart() {
      return ((ChildLayoutManager)this.target).getPaddingLeft();
   }

   @Override
   public void onDiagnosticReceived() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   public void addListener(Listener listener) {
      TaggedHolder holder = ((ListenerHost)this.target).holder;
      // Only listeners that also implement TypedListener are passed in typed form; the wrapper
      // always carries the original listener.
      TypedListener typedListener = listener instanceof TypedListener ? (TypedListener)listener : null;
      ListenerWrapper wrapper = new ListenerWrapper(listener, 8);
      ((com.google.firebase.messaging.p_2)holder.target).x(typedListener, wrapper);
   }

   @Override
   public void snapToItem(int first, int offset) {
      PagerModel pager = (PagerModel)this.target;
      // Turns a pixel offset into a fraction of one page plus spacing, for example 150 / 600 =
      // 0.25. A size of 0 makes the float division give infinity or NaN rather than throw.
      float offsetFraction = (float)offset / pager.getPageSizeWithSpacing();
      ScrollPosition scrollPosition = pager.scrollPosition;
      ((CommandHandler)scrollPosition.currentPage).setValue(first);
      ((NearestRange)scrollPosition.nearestRange).update(first);
      ((FloatValueHolder)scrollPosition.pageOffset).setValue(offsetFraction);
      // The page is set by index, so any remembered key is cleared. The remeasure is requested
      // only when a remeasurement target is present, so with none the new position takes effect on
      // the next regular layout.
      scrollPosition.lastKnownKey = null;
      RemeasureTarget remeasurement = (RemeasureTarget)pager.remeasurementState.getValue();
      if (remeasurement != null) {
         remeasurement.forceRemeasure();
      }
   }

   @Override
   public int getFlags() {
      return ((ContentInfo)this.target).getFlags();
   }

   @Override
   public int getParentEnd() {
      ChildLayoutManager layoutManager = (ChildLayoutManager)this.target;
      // The end edge is the manager's width minus its right padding, for example 1080 - 16 = 1064.
      return layoutManager.width - layoutManager.getPaddingRight();
   }

   @Override
   public int getFirstVisibleItemIndex() {
      return ((PagerModel)this.target).firstVisiblePage;
   }

   @Override
   public int getSource() {
      return ((ContentInfo)this.target).getSource();
   }

   @Override
   public float getOffsetForPosition(int position) {
      PagerModel pager = (PagerModel)this.target;
      Object pages = pager.getLayoutInfo().visiblePages;
      int size = ((List)pages).size();
      int index = 0;
      Object found;
      // Linear search of the visible pages for one whose index equals position; found stays null
      // when none matches.
      while (true) {
         if (index >= size) {
            found = null;
            break;
         }
         found = ((List)pages).get(index);
         if (((PageInfo)found).index == position) {
            break;
         }
         index++;
      }

      PageInfo item = (PageInfo)found;
      float distance;
      if (item == null) {
         // Pages that are not visible are estimated from the current page and the page size.
         float pagesAway = position - pager.getCurrentPage();
         int pageSize = pager.getPageSize();
         // For example, current page 3, position 5, page size 500, spacing 20, page offset 0.25
         // and getPageSizeWithSpacing 520 give 2 * 520 - 0.25 * 520 = 910. Positions before the
         // current page give negative distances.
         distance = pagesAway * (((PagerLayoutInfo)pager.layoutInfoState.getValue()).pageSpacing + pageSize) - ((FloatValueHolder)pager.scrollPosition.pageOffset).getValue() * pager.getPageSizeWithSpacing();
      } else {
         // A visible page reports its offset directly, with no estimate.
         distance = item.offset;
      }
      return distance;
   }

   @Override
   public View getChildAt(int position) {
      return ((ChildLayoutManager)this.target).getChildAt(position);
   }

   public void sendEvent(SessionEvent reason) {
      // The transport provider is fetched through the lazy provider only when an event is sent,
      // and a fresh transport with JSON encoding is requested for each call.
      TransportProvider provider = (TransportProvider)((LazyProvider)this.target).get();
      PayloadEncoding encoding = new PayloadEncoding("json");
      PayloadTransformer transformer = new PayloadTransformer(this, 4);
      ((DefaultTransportFactory)provider).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
              .schedule(new TransportEvent(null, reason, EventPriority.DEFAULT, null), new TaggedHandler(26));
   }

   @Override
   public int getSize() {
      return ((PagerModel)this.target).firstVisiblePageOffset;
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 25:
            return "ContentInfoCompat{" + (ContentInfo)this.target + "}";
         case 29: {
            // The result is "1" followed by one source code per consent type in enum order; a type
            // with no entry contributes the code of UNSET, so the string always has one code per
            // type.
            StringBuilder builder = new StringBuilder("1");
            for (ConsentType type : ConsentType.values()) {
               ConsentSource source = (ConsentSource)((EnumMap)this.target).get(type);
               if (source == null) {
                  source = ConsentSource.UNSET;
               }
               builder.append(source.code);
            }
            return builder.toString();
         }
         default:
            return super.toString();
      }
   }

   @Override
   public int getChildEnd(View view) {
      ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
      ChildLayoutParams lp = (ChildLayoutParams)view.getLayoutParams();
      // Mirrors getChildStart: the right edge pushed out by the right decoration inset and right
      // margin.
      return view.getRight() + lp.decorInsets.right + layoutParams.rightMargin;
   }

   public void onAudioSinkError(Exception error) {
      Logger.logError("MediaCodecAudioRenderer", "Audio sink error", error);
      EventDispatcher eventDispatcher = ((AudioRenderer)this.target).eventDispatcher;
      Handler eventHandler = (Handler)eventDispatcher.handler;
      // With no handler on the dispatcher, the error is only logged and listeners are not
      // notified.
      if (eventHandler != null) {
         eventHandler.post(new TaggedRunnable(eventDispatcher, error, 4));
      }
   }

   public MediaPeriodResult produceEvent(PointerEventBatch trackState, ScreenPositionConverter frameRateConverter) {
      ArrayList pointers = (ArrayList)trackState.pointers;
      int size = pointers.size();
      LongSparseMap changes = new LongSparseMap(size);
      int count = pointers.size();
      for (int index = 0; index < count; index++) {
         PointerEventData trackGroup = (PointerEventData)pointers.get(index);
         long pointerId = trackGroup.id;
         // The target map holds the last known state of each pointer that is still down, keyed by
         // id, and carries it from one call to the next.
         LongSparseMap previousData = (LongSparseMap)this.target;
         PointerData previous = (PointerData)previousData.get(pointerId);
         long presentationTime;
         long duration;
         boolean used;
         // A pointer seen for the first time uses its current uptime and position as its previous
         // values, with previous down set to false.
         if (previous == null) {
            presentationTime = trackGroup.uptime;
            duration = trackGroup.position;
            used = false;
         } else {
            // A known pointer's stored screen position is mapped through the converter into local
            // coordinates, so a view that moved between events still gets a consistent previous
            // position.
            duration = frameRateConverter.screenToLocal(previous.positionOnScreen);
            presentationTime = previous.uptime;
            used = previous.down;
         }

         ArrayList historical = trackGroup.historical;
         long scrollDelta = trackGroup.scrollDelta;
         long originalPosition = trackGroup.originalEventPosition;
         long id;
         long key = id = trackGroup.id;
         long uptime = trackGroup.uptime;
         long position = trackGroup.position;
         boolean down = trackGroup.down;
         float pressure = trackGroup.pressure;
         int type = trackGroup.type;
         changes.put(key, new PointerChange(id, uptime, position, down, pressure, presentationTime, duration, used, type, historical, scrollDelta, originalPosition));
         long currentId = trackGroup.id;
         boolean isDown = trackGroup.down;
         // Pointers still down are stored with their screen position for the next call; released
         // pointers are removed, so a later press with the same id starts fresh.
         if (isDown) {
            long currentUptime = trackGroup.uptime;
            long positionOnScreen = trackGroup.positionOnScreen;
            previousData.put(currentId, new PointerData(currentUptime, positionOnScreen, isDown));
         } else {
            previousData.remove(currentId);
         }
      }

      return new MediaPeriodResult(changes, trackState);
   }

   public int supportsFormat(TrackFormat format) {
      String mimeType = format.sampleMimeType;
      // A null or non-image MIME type gives a first argument of 0. An image type not allowed below
      // gives 1, and a supported type gives 4.
      if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
         int sdkInt = DeviceInfo.sdkInt;
         String sampleMimeType = format.sampleMimeType;
         int apiLevel = DeviceInfo.sdkInt;
         int formatIndex = -1;
         switch (sampleMimeType) {
            case "image/avif":
               formatIndex = 0;
               break;
            case "image/heic":
               formatIndex = 1;
               break;
            case "image/heif":
               formatIndex = 2;
               break;
            case "image/jpeg":
               formatIndex = 3;
               break;
            case "image/webp":
               formatIndex = 4;
               break;
            case "image/bmp":
               formatIndex = 5;
               break;
            case "image/png":
               formatIndex = 6;
               break;
            default:
               break;
         }
         switch (formatIndex) {
            case 0:
               // AVIF needs API level 34 and HEIC/HEIF need 26. JPEG, WebP, BMP and PNG are
               // accepted at any level; below these levels AVIF, HEIC and HEIF fall through to the
               // result of 1.
               if (apiLevel >= 34) {
                  return Capabilities.create(4, 0, 0, 0);
               }
               break;
            case 1:
            case 2:
               if (apiLevel >= 26) {
                  return Capabilities.create(4, 0, 0, 0);
               }
               break;
            case 3:
            case 4:
            case 5:
            case 6:
               return Capabilities.create(4, 0, 0, 0);
            default:
               break;
         }
         return Capabilities.create(1, 0, 0, 0);
      }
      return Capabilities.create(0, 0, 0, 0);
   }

   public void putFromCode(ConsentType type, int gdprConstant) {
      ConsentSource status = ConsentSource.UNSET;
      // Maps the code to a source: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives
      // INITIALIZATION, and any other value stays UNSET. The entry is always written, so an
      // unknown code overwrites an earlier source with UNSET.
      if (gdprConstant != -30) {
         if (gdprConstant != -20) {
            if (gdprConstant == -10) {
               status = ConsentSource.MANIFEST;
            } else if (gdprConstant != 0) {
               if (gdprConstant == 30) {
                  status = ConsentSource.INITIALIZATION;
               }
            } else {
               status = ConsentSource.API;
            }
         } else {
            status = ConsentSource.API;
         }
      } else {
         status = ConsentSource.TCF;
      }

      ((EnumMap)this.target).put(type, status);
   }

   public void putSource(ConsentType type, ConsentSource status) {
      ((EnumMap)this.target).put(type, status);
   }

   public TaggedAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public TaggedAdapter(EnumMap sources) {
      this.kind = 29;
      // The given map is copied into a new EnumMap, so later puts through this adapter do not
      // change the caller's map and later changes to the caller's map are not seen here.
      EnumMap copy = new EnumMap<>(ConsentType.class);
      this.target = copy;
      copy.putAll(sources);
   }

   public TaggedAdapter(int kind) {
      this.kind = kind;
      // Kinds 6, 13, 22 and 29 each get their own starting target; any other kind gets an empty
      // HashSet.
      switch (kind) {
         case 6:
            this.target = new LongSparseMap(null);
            return;
         case 13:
            this.target = new TaggedHandler(10);
            return;
         case 22:
            this.target = new TaggedRegistry(28);
            return;
         case 29:
            this.target = new EnumMap<>(ConsentType.class);
            return;
         default:
            this.target = new HashSet<>();
            return;
      }
   }

   public TaggedAdapter(View topGestureRegion) {
      this.kind = 26;
      // From API level 30 a controller bound to the view is used; older levels wrap the view in a
      // holder instead.
      if (Build.VERSION.SDK_INT >= 30) {
         KeyboardControllerApi30 controller = new KeyboardControllerApi30(topGestureRegion, 27);
         controller.view = topGestureRegion;
         this.target = controller;
      } else {
         this.target = new TaggedHolder(topGestureRegion, 27);
      }
   }

   public TaggedAdapter(SourceConfig config) {
      this.kind = 1;
      this.target = CollectionUtils.wrap(config.source);
   }

   public TaggedAdapter(LifecycleOwner owner) {
      this.kind = 19;
      Lifecycle lifecycle = owner.getLifecycle();
      // Stores the owner's Lifecycle rather than the owner, which is the object
      // setDisposeComposition casts target to.
      this.target = lifecycle;
   }

   public TaggedAdapter(ContentInfo info) {
      this.kind = 25;
      // A null info throws NullPointerException before the instance gets a target.
      Objects.requireNonNull(info);
      this.target = (ContentInfo)info;
   }

   public TaggedAdapter(Context context, MediaSessionHolder session) {
      this.kind = 4;
      SessionToken token = ((SessionImpl)session.impl).token;
      // The token is read from the session implementation and must be present; a null token throws
      // before any controller is created.
      if (token == null) {
         throw new IllegalArgumentException("sessionToken must not be null");
      }
      Collections.synchronizedSet(new HashSet<>());
      // API level 29 and above get the newer controller implementation; older levels get the base
      // one. Both are built from the same context and token.
      if (Build.VERSION.SDK_INT >= 29) {
         this.target = new ControllerImplApi29(context, token);
      } else {
         this.target = new ControllerImplBase(context, token);
      }
   }
}
