/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on the constructor used,
 * and each method casts them to the types it expects. The int-only constructor sets up three
 * shapes: a record map with a long-keyed array for the pre/post animation info methods, a JSON
 * object with a used-name set for set, or two node collections for add, contains and hasPending.
 * Other constructors fill the slots for resource lookup, matrix mapping, emoji spans, task
 * callbacks, call adapting and a cached settings lookup. Calling a method on an instance built for
 * another shape fails with ClassCastException.
 */
package app.support;

import node.Node;
import node.NodeSet;

import platform.CacheInvalidationObserver;
import platform.MatrixMath;
import platform.MatrixToWindow;

import recycler.HolderRecord;
import recycler.ItemHolder;

import callback.ContinuationAdapter;

import tasks.ChainedTask;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;

import emoji.SpannableBuilder;

import com.canhub.cropper.CropImageView;
import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.I1;
import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.measurement.m2_2;

import gservices.GservicesCache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import graphics.MatrixConversions;
import graphics.MatrixValues;

import checks.Preconditions;

import collection.IndexedArrayMap;

import session.SessionRequestFactory;
import session.ExoMetadataConstants;

/**
 * Implements several callback interfaces at once; whichever one a caller uses decides how primary
 * and secondary are read.
 */
public final class StateHolder implements MatrixToWindow, tasks.SuccessHandler, emoji.EmojiProcessCallback, imaging.BitmapListener, report.RootViewProvider, tasks.ResultMapper, http.CallAdapterSpec {

    /**
     * Untyped first slot; its runtime type is set by the constructor and assumed by each method's
     * cast.
     */
    public Object primary;

    /**
     * Untyped second slot, read the same way as primary.
     */
    public Object secondary;

    /**
     * Only type 17 prepares the slots for getStringResource; 7 and every other value just keep the
     * context in primary.
     */
    public StateHolder(Context context, int type) {
        super();

        // Bij context met index 7:
        // primary wordt context
        // secondary is null

        // Bij context met index 17:
        // primary wordt resources
        // secondary wordt packagename

        switch (type) {
            case 7:
                this.primary = context;
                this.secondary = null;
                break;
            // The fixed resource id is used only to learn which package this app's resources
            // belong to, so later name lookups search that package.
            case 17:
                Preconditions.checkNotNull(context);
                final Resources resources = context.getResources();
                this.primary = resources;
                secondary = resources.getResourcePackageName(2131951944);
                break;
            default:
                this.primary = context;
                break;

        }

    }

    /**
     * Keeps the factory result in primary and the int array in secondary without reading either
     * here.
     */
    public StateHolder(final ExoMetadataConstants request, final int[] secondary) {
        super();
        this.primary = SessionRequestFactory.create(request);
        this.secondary = secondary;
    }

    /**
     * Resolves a string resource by name in the package stored by the type-17 constructor, so it
     * needs an instance built that way.
     */
    public String getStringResource(String string) {
        Resources resources = (Resources) primary;
        String packageName = (String) this.secondary;

        int identifier = resources.getIdentifier(string, "string", packageName);
        // Resources.getIdentifier returns 0 for an unknown name, and that case gives null rather
        // than throwing.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * True when at least one of the two node collections is non-empty; false only when both are
     * empty.
     */
    public boolean hasPending() {
        return !(((NodeSet) ((FilterToolbarUpdateLambda) this.secondary).nodes).isEmpty() && ((NodeSet) ((FilterToolbarUpdateLambda) this.primary).nodes).isEmpty());
    }

    /**
     * With includePrimary the node goes into both collections; otherwise it goes only into
     * secondary, and only when primary does not already hold it, so the two stay disjoint for such
     * adds.
     */
    public void add(Node target, boolean includePrimary) {
        FilterToolbarUpdateLambda secondarySet = (FilterToolbarUpdateLambda) this.secondary;
        FilterToolbarUpdateLambda primarySet = (FilterToolbarUpdateLambda) this.primary;
        if (includePrimary) {
            primarySet.add(target);
            secondarySet.add(target);
        } else if (!((NodeSet) primarySet.nodes).contains(target)) {
            secondarySet.add(target);
        }
    }

    /**
     * With includePrimary the answer is membership in primary alone; without it, membership in
     * either collection counts.
     */
    public boolean contains(Node target, boolean includePrimary) {
        boolean contains = ((NodeSet) ((FilterToolbarUpdateLambda) primary).nodes).contains(target);
        if (!includePrimary) {
            if (!contains && !((NodeSet) ((FilterToolbarUpdateLambda) secondary).nodes).contains(target)) {
                contains = false;
            } else {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * Reuses the holder's existing record or takes a pooled one, stores the post info and sets bit
     * 8 so takePending(holder, 8) can return it.
     */
    public void setPostAction(ItemHolder frameInfo, animation.HolderInfo action) {
        IndexedArrayMap arrayMap = (IndexedArrayMap) primary;
        HolderRecord animatorAccessData = (HolderRecord) arrayMap.get(frameInfo);

        if (animatorAccessData == null) {
            animatorAccessData = HolderRecord.obtain();
            arrayMap.put(frameInfo, animatorAccessData);
        }

        animatorAccessData.postInfo = action;
        // Bit 8 marks post info as present; other bits already on the record are kept.
        animatorAccessData.flags |= 8;
    }

    /**
     * Returns and clears one stored info: flag 4 selects preInfo and flag 8 selects postInfo.
     * Example: flags 12 and flag 4 leave flags 8 and return preInfo with the record kept; a later
     * call with flag 8 leaves 0 and the record is removed and pooled.
     */
    public animation.HolderInfo takePending(ItemHolder frameInfo, int flag) {
        IndexedArrayMap arrayMap = (IndexedArrayMap) primary;
        animation.HolderInfo postAction = null;

        int index = arrayMap.indexOfKey(frameInfo);

        if (index < 0) {
            return null;
        } else {
            HolderRecord animatorAccessData = (HolderRecord) arrayMap.valueAt(index);

            if (animatorAccessData == null) {
                return null;
            } else {
                int flags = animatorAccessData.flags;
                // If the requested bit is not set, nothing is returned and the record is left
                // alone.
                if ((flags & flag) == 0) {
                    return null;
                } else {
                    flags &= ~flag;
                    animatorAccessData.flags = flags;
                    // Any flag other than 4 or 8 that matched a set bit throws after the bit has
                    // already been cleared.
                    if (flag == 4) {
                        postAction = animatorAccessData.preInfo;
                    } else if (flag == 8) {
                        postAction = animatorAccessData.postInfo;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }

                    // 0xC is bits 4 and 8 together; when neither remains, the record is removed
                    // from the map, wiped and returned to the pool so it can be reused.
                    if ((flags & 0xC) == 0) {
                        arrayMap.removeAt(index);
                        animatorAccessData.flags = 0;
                        animatorAccessData.preInfo = null;
                        animatorAccessData.postInfo = null;
                        HolderRecord.POOL.release(animatorAccessData);
                    }
                    return postAction;
                }
            }
        }
    }

    /**
     * Clears bit 1 of the holder's record and leaves every other bit; holders with no record are
     * ignored.
     */
    public void cancelStart(ItemHolder frameInfo) {
        IndexedArrayMap arrayMap = (IndexedArrayMap) primary;
        HolderRecord animatorAccessData = (HolderRecord) arrayMap.get(frameInfo);

        if (animatorAccessData == null) {
            return;
        }

        int flags = animatorAccessData.flags;
        // 0xFFFFFFFE keeps all bits except the lowest.
        flags &= 0xFFFFFFFE;

        animatorAccessData.flags = flags;
    }

    /**
     * Drops every trace of the holder: its slot in the long-keyed array and its record in the map,
     * which goes back to the pool.
     */
    public void removeHolder(ItemHolder frameInfo) {
        // Scans from the end and stops at the first slot holding this exact holder object
        // (compared with ==), so at most one slot is cleared.
        for (int j = ((collection.LongKeyedArray) this.secondary).size() - 1; j >= 0; j += -1) {
            if (frameInfo == ((collection.LongKeyedArray) this.secondary).valueAt(j)) {
                Object[] values = ((collection.LongKeyedArray) this.secondary).values;
                Object current = values[j];
                Object deleted = collection.ContainerHelpers.DELETED;
                // Deletion only marks the slot with the DELETED marker and sets garbage, leaving
                // compaction to the array; a slot already marked is left as is.
                if (current != deleted) {
                    values[j] = deleted;
                    ((collection.LongKeyedArray) this.secondary).garbage = true;
                }

                break;
            }

        }

        // Records must be wiped before pooling so a reused record starts with no flags or info.
        HolderRecord animatorAccessData = (HolderRecord) ((IndexedArrayMap) primary).remove(frameInfo);
        if (animatorAccessData == null) {
            return;
        }

        animatorAccessData.flags = 0;
        animatorAccessData.preInfo = null;
        animatorAccessData.postInfo = null;
        HolderRecord.POOL.release(animatorAccessData);

    }

    /**
     * Stores both objects as given; the caller decides which interface methods the instance will
     * serve.
     */
    public StateHolder(Object primary, Object secondary) {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Type responseType() {
        return (Type) this.primary;
    }

    /**
     * Stores the bitmap into the report arguments kept in primary, then hands those arguments to
     * the fragment in secondary and redraws it.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ReportArgs reporterArgs = (ReportArgs) this.primary;
        reporterArgs.bitmap = bitmap;

        report.ReportFragment fragment = (report.ReportFragment) this.secondary;
        fragment.args = reporterArgs;
        fragment.render();
    }

    /**
     * Gives the crop view kept in primary as the root view.
     */
    @Override
    public View getRoot() {
        return (CropImageView) primary;
    }

    public StateHolder() {
        super();
    }

    /**
     * Argument order is reversed relative to the two-object constructor: the first argument goes
     * to secondary; the boolean is not used.
     */
    public StateHolder(Object secondary, Object primary, boolean b) {
        super();
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Returns the builder created by handleEmoji, or null when no emoji was handled.
     */
    @Override
    public Object getResult() {
        return (SpannableBuilder) this.primary;
    }

    // wordt gebruikt:
    // primary: SpannableBuilder
    // secondary: spans.AutoMigrationSpec
    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, emoji.EmojiMetadata metadata) {
        // Metadata with bit 4 set is skipped without a span, but still returns true so processing
        // goes on.
        if ((metadata.flags & 0x4) > 0) {
            return true;
        } else {
            // The builder is made on first use, wrapping the text in a SpannableString when it is
            // not already Spannable, so text without emoji never gets copied.
            if (((SpannableBuilder) this.primary) == null) {
                if (charSequence instanceof Spannable) {
                    this.primary = new SpannableBuilder((Spannable) charSequence);
                } else {
                    this.primary = new SpannableBuilder(new SpannableString(charSequence));
                }
            }

            ((spans.AutoMigrationSpec) this.secondary).getClass();
            // Each handled emoji gets a new span over its start and end range in the shared
            // builder.
            final emoji.ControllerInfo span = new emoji.ControllerInfo(metadata);
            ((SpannableBuilder) this.primary).setSpan((Object) span, start, end, 33);
            // Always true, so every emoji in the text is offered to this callback.
            return true;
        }
    }

    /**
     * 5 sets up the record map and long-keyed array, 9 sets up the JSON object and used-name set
     * for set, and any other value creates two node collections with the same argument.
     */
    public StateHolder(int n) {
        switch (n) {
            case 5:
                this.primary = new IndexedArrayMap(0);
                this.secondary = new collection.LongKeyedArray(null);
                break;
            case 9:
                this.primary = new JSONObject();
                this.secondary = new HashSet<String>();
                break;
            default:
                this.primary = new FilterToolbarUpdateLambda(3);
                this.secondary = new FilterToolbarUpdateLambda(3);
                break;
        }
    }

    /**
     * Empties both slots; any method called afterwards fails on the null casts or dereferences.
     */
    public void clear2() {
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Receives a Boolean result: false deletes all cached crash report files and finishes at once;
     * true allows data collection and chains the task in primary on the common queue.
     */
    @Override
    public ChainedTask onSuccess(Object o) {
        Boolean enabled = (Boolean) o;
        boolean booleanValue = enabled;
        crash.CrashController controller = (crash.CrashController) this.secondary;
        ChainedTask task;
        // The delete branch finishes the action source with null and returns an already-completed
        // task.
        if (!booleanValue) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            filters.ReportFileFilter filter = crash.CrashController.crashReportFilter;
            // Deletes the files matching the report filter in the files directory, then clears
            // each of the three report directories.
            for (File file : (List<File>) persistence.FileStore.safeList(((File) controller.fileHelper.filesDir).listFiles(filter))) {
                file.delete();
            }
            persistence.FileStore store = ((persistence.ReportPersistence) controller.reportingCoordinator.persistence).fileStore;
            persistence.ReportPersistence.deleteAll(persistence.FileStore.safeList(((File) store.firstReportsDir).listFiles()));
            persistence.ReportPersistence.deleteAll(persistence.FileStore.safeList(((File) store.secondReportsDir).listFiles()));
            persistence.ReportPersistence.deleteAll(persistence.FileStore.safeList(((File) store.thirdReportsDir).listFiles()));
            controller.reportActionSource.trySetResult(null);
            task = tasks.TaskResults.completed(null);
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
            }
            boolean booleanValue1 = enabled;
            crash.DataCollectionArbiter arbiter = controller.dataCollectionArbiter;
            if (!booleanValue1) {
                arbiter.getClass();
                throw new IllegalStateException("An invalid data collection token was used.");
            }
            ((tasks.TaskSource) arbiter.dataCollectionSource).trySetResult(null);
            // Sending resumes on the controller's common queue with a continuation built from this
            // instance.
            workers.WorkerQueue queue = controller.executors.commonQueue;
            ContinuationAdapter adapter = new ContinuationAdapter(this, 18);
            task = ((ChainedTask) primary).continueOn(queue, adapter);
        }
        return task;
    }

    /**
     * Leaves the task unchanged unless it succeeded with a bundle containing "google.messenger";
     * in that case the bundle in secondary is sent again through the rpc in primary, and the
     * resulting task is returned.
     */
    @Override
    public Object map(tasks.PendingTask task) {
        messaging.MessengerRpc rpc = (messaging.MessengerRpc) this.primary;
        rpc.getClass();
        if (task.isSuccessful()) {
            BaseBundle bundle = (Bundle) task.getResult();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = rpc.send((Bundle) secondary).continueOn(messaging.MessagingExecutors.DIRECT, messaging.MessagingContinuations.DEFAULT);
            }
        }
        return task;
    }

    // Only the first "id" attribute is used; the parsed set is stored under that id.
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        // The whole group is stored in the sparse array in secondary under the id resolved from
        // the attribute.
        constraint.ConstraintGroup group = new constraint.ConstraintGroup();
        int attributeCount = parser.getAttributeCount();
        int index = 0;
        while (index < attributeCount) {
            String attributeName = parser.getAttributeName(index);
            String attributeValue = parser.getAttributeValue(index);
            // Attributes other than "id", or with null name or value, are skipped.
            if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
                index++;
                continue;
            }
            int identifier;
            // For a value with a slash, the part after it is looked up as an id resource of this
            // package.
            if (attributeValue.contains("/")) {
                String entryName = attributeValue.substring(attributeValue.indexOf(47) + 1);
                identifier = context.getResources().getIdentifier(entryName, "id", context.getPackageName());
            } else {
                identifier = -1;
            }
            // Without a slash, everything after the first character is parsed as a number, e.g.
            // "#12" gives 12; a one-character value logs an error and leaves -1.
            if (identifier == -1) {
                if (attributeValue.length() > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            try {
                int eventType = parser.getEventType();
                constraint.ConstraintEntry entry = null;
                // Runs through XmlPullParser events until END_DOCUMENT (1); 0 is START_DOCUMENT, 2
                // a start tag and 3 an end tag.
                for (; eventType != 1; eventType = parser.next()) {
                    if (eventType != 0) {
                        int tagType = 3;
                        if (eventType != 2) {
                            // End tags are matched case-insensitively, while the start-tag switch
                            // below compares names exactly.
                            if (eventType == 3) {
                                String tagName = parser.getName().toLowerCase(Locale.ROOT);
                                int endType;
                                switch (tagName) {
                                    case "guideline":
                                        endType = 3;
                                        break;
                                    case "constraint":
                                        endType = 1;
                                        break;
                                    case "constraintoverride":
                                        endType = 2;
                                        break;
                                    case "constraintset":
                                        endType = 0;
                                        break;
                                    default:
                                        endType = -1;
                                        break;
                                }
                                // The end of the constraintset element stops reading, so later
                                // elements in the file are not part of this group.
                                if (endType == 0) {
                                    break;
                                }
                                // Closing a constraint, constraintoverride or guideline element
                                // stores the current entry under its view id, and a later entry
                                // with the same view id replaces it.
                                if (endType == 1 || endType == 2 || endType == 3) {
                                    group.constraints.put(entry.viewId, entry);
                                    entry = null;
                                }
                            }
                        } else {
                            // Each start tag is mapped to a kind number, and the second switch
                            // acts on that number.
                            String name = parser.getName();
                            switch (name) {
                                case "Layout":
                                    tagType = 6;
                                    break;
                                case "Motion":
                                    tagType = 7;
                                    break;
                                case "ConstraintOverride":
                                    tagType = 1;
                                    break;
                                case "PropertySet":
                                    tagType = 4;
                                    break;
                                case "Transform":
                                    tagType = 5;
                                    break;
                                case "Guideline":
                                    tagType = 2;
                                    break;
                                case "CustomMethod":
                                    tagType = 9;
                                    break;
                                // Barrier leaves tagType at its starting value 3, so it builds an
                                // entry with helperType 1.
                                case "Barrier":
                                    break;
                                case "CustomAttribute":
                                    tagType = 8;
                                    break;
                                case "Constraint":
                                    tagType = 0;
                                    break;
                                default:
                                    tagType = -1;
                                    break;
                            }
                            switch (tagType) {
                                case 0:
                                    // Kinds 0 to 3 start a new current entry, and only kind 1
                                    // passes true to fromAttributes.
                                    entry = constraint.ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                    break;
                                case 1:
                                    entry = constraint.ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), true);
                                    break;
                                case 2:
                                    entry = constraint.ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                    entry.layout.isGuideline = true;
                                    break;
                                case 3:
                                    entry = constraint.ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false);
                                    entry.layout.helperType = 1;
                                    break;
                                case 4:
                                    // Kinds 4 to 9 fill parts of the current entry, so they must
                                    // appear inside a constraint element; otherwise the parser's
                                    // line number goes into the exception.
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.propertySet.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case 5:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.transform.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case 6:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.layout.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case 7:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.motion.load(context, Xml.asAttributeSet(parser));
                                    break;
                                case 8:
                                case 9:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    // Both custom kinds share one parser that writes into the
                                    // entry's custom attribute map.
                                    constraint.CustomAttributes.parse(context, parser, entry.customAttributes);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // At START_DOCUMENT the name is read and its value is not used.
                        parser.getName();
                    }
                }
            } catch (XmlPullParserException e) {
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            } catch (IOException e) {
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            }
            ((SparseArray) secondary).put(identifier, group);
            // Stops after the first "id" attribute, whether or not it resolved.
            break;
        }
    }

    /**
     * Adds one property to the "$set" object of the JSON in primary. Example: set(5, "age") gives
     * {"$set":{"age":5}} and marks "age" as used, so a second set for "age" is logged and ignored.
     */
    public void set(Object value, String property) {
        if (text.Strings.isNullOrEmpty(property)) {
            Log.w("k4.l", "Attempting to perform operation $set with a null or empty string property, ignoring");
        } else if (value == null) {
            Log.w("k4.l", "Attempting to perform operation $set with null value for property " + property + ", ignoring");
        } else {
            JSONObject identify = (JSONObject) this.primary;
            // Once a "$clearAll" entry is present, every set is refused.
            if (identify.has("$clearAll")) {
                Log.w("k4.l", "This Identify already contains a $clearAll operation, ignoring operation $set");
            } else {
                HashSet usedProperties = (HashSet) this.secondary;
                // A property name is accepted only once across operations that record names in the
                // shared set.
                if (usedProperties.contains(property)) {
                    Log.w("k4.l", "Already used property " + property + " in previous operation, ignoring operation $set");
                } else {
                    try {
                        // The nested "$set" object is created on first use and shared by later
                        // calls.
                        if (!identify.has("$set")) {
                            identify.put("$set", new JSONObject());
                        }
                        identify.getJSONObject("$set").put(property, value);
                        usedProperties.add(property);
                    } catch (JSONException e) {
                        Log.e("k4.l", e.toString());
                    }
                }
            }
        }
    }

    /**
     * Starts from the value MatrixValues.reset writes, then adds each transform from the view up
     * to the window.
     */
    @Override
    public void calculateMatrixToWindow(View view, float[] array) {
        MatrixValues.reset(array);
        this.mapToWindow(view, array);
    }

    /**
     * Recurses to the topmost view first, so ancestor transforms are multiplied in before this
     * view's own transforms. Each step uses the float array in primary as scratch space and
     * overwrites it.
     */
    public void mapToWindow(final View view, final float[] array) {
        final ViewParent parent = view.getParent();
        final float[] primary = (float[]) this.primary;
        // A view whose parent is a View applies minus its own scroll, then its left and top within
        // that parent. Example: left 10, top 20 and scrollY 5 give translations (0, -5) and then
        // (10, 20).
        if (parent instanceof View) {
            final View parentView = (View) parent;
            this.mapToWindow(parentView, array);
            final float scrollX = (float) (-view.getScrollX());
            float offsetY = (float) (-view.getScrollY());
            MatrixValues.reset(primary);
            MatrixValues.translate(primary, scrollX, offsetY);
            MatrixMath.multiplyInto(array, primary);
            final float left = (float) view.getLeft();
            offsetY = (float) view.getTop();
            MatrixValues.reset(primary);
            MatrixValues.translate(primary, left, offsetY);
            MatrixMath.multiplyInto(array, primary);
        } else {
            // The topmost view uses its window location, read into the int array in secondary, in
            // place of left and top.
            final int[] secondary = (int[]) this.secondary;
            view.getLocationInWindow(secondary);
            final float scrollX2 = (float) (-view.getScrollX());
            float offsetY2 = (float) (-view.getScrollY());
            MatrixValues.reset(primary);
            MatrixValues.translate(primary, scrollX2, offsetY2);
            MatrixMath.multiplyInto(array, primary);
            final float locationX = (float) secondary[0];
            offsetY2 = (float) secondary[1];
            MatrixValues.reset(primary);
            MatrixValues.translate(primary, locationX, offsetY2);
            MatrixMath.multiplyInto(array, primary);
        }

        // The view's own matrix, e.g. rotation or scale, is multiplied in last, and an identity
        // matrix is skipped.
        final Matrix matrix = view.getMatrix();
        if (!matrix.isIdentity()) {
            MatrixConversions.setFrom(matrix, primary);
            MatrixMath.multiplyInto(array, primary);
        }
    }

    /**
     * Wraps the call so it runs with the executor in secondary; with no executor the original call
     * is returned.
     */
    @Override
    public Object adapt(final http.RemoteCall remoteCall) {
        final Executor executor = (Executor) this.secondary;
        Object call = remoteCall;
        if (executor != null) {
            call = new http.ExecutorBoundCall(executor, remoteCall);
        }
        return call;
    }

    /**
     * Looks up the string value for the key in secondary through the shared cache, filling the
     * cache from a bulk prefix load or a single fetch.
     */
    public Object getGservicesValue() {
        final O1_2 source = (O1_2) this.primary;
        final String key = (String) this.secondary;

        final ContentResolver contentResolver = ((Context) source.a).getContentResolver();

        final GservicesCache instance = F1_2.a;
        // A null content resolver throws before any cache state is touched.
        if (contentResolver == null) {
            instance.getClass();
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object version;
        String value;
        // All cache reads and writes are guarded by the cache object, so the maps and version are
        // seen consistently.
        synchronized (instance) {
            // The first call creates the string cache and a version token and registers an
            // observer; later calls see the invalidated flag.
            if (((HashMap) instance.stringCache) == null) {
                ((AtomicBoolean) instance.invalidated).set(false);
                instance.stringCache = new HashMap<>(16, 1.0F);
                instance.version = new Object();
                contentResolver.registerContentObserver(H1_2.a, true, new CacheInvalidationObserver(instance, 2));
            } else if (((AtomicBoolean) instance.invalidated).getAndSet(false)) {
                ((HashMap) instance.stringCache).clear();
                ((HashMap) instance.firstTypedCache).clear();
                ((HashMap) instance.secondTypedCache).clear();
                ((HashMap) instance.thirdTypedCache).clear();
                ((HashMap) instance.fourthTypedCache).clear();
                // A new version object makes earlier, still running fetches skip their cache
                // write.
                instance.version = new Object();
                instance.preloaded = false;
            }
            // The version is captured so a fetch finishing after an invalidation can detect it.
            version = instance.version;
            value = null;

            // A cached key is final even when its stored value is null, so missing keys are not
            // fetched again.
            if (((HashMap) instance.stringCache).containsKey(key)) {
                String cached = (String) ((HashMap) instance.stringCache).get(key);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }

            // Keys starting with a preload prefix are never fetched one by one; they come only
            // from the bulk load.
            for (final String prefix : (String[]) instance.prefixes) {
                if (key.startsWith(prefix)) {
                    // The bulk load runs at most once per version; if it throws I1 the preloaded
                    // flag stays false and the next call tries again.
                    if (!instance.preloaded) {
                        final String[] prefixes = (String[]) instance.prefixes;
                        preload:
                        {
                            HashMap loaded;
                            try {
                                m2_2 loader = (m2_2) instance.loader;
                                m2_2 option = new m2_2(2);
                                loader.getClass();
                                loaded = m2_2.e(contentResolver, prefixes, option);
                            } catch (I1 ex) {
                                break preload;
                            }
                            // Keys already held in any typed cache are dropped from the loaded
                            // map, so the bulk load does not replace them in the string cache.
                            if (!loaded.isEmpty()) {
                                final Set keySet = loaded.keySet();
                                keySet.removeAll(((HashMap) instance.firstTypedCache).keySet());
                                keySet.removeAll(((HashMap) instance.secondTypedCache).keySet());
                                keySet.removeAll(((HashMap) instance.thirdTypedCache).keySet());
                                keySet.removeAll(((HashMap) instance.fourthTypedCache).keySet());
                            }
                            // An empty string cache is replaced by the loaded map outright;
                            // otherwise the loaded entries are merged in.
                            if (!loaded.isEmpty()) {
                                if (((HashMap) instance.stringCache).isEmpty()) {
                                    instance.stringCache = loaded;
                                } else {
                                    ((HashMap) instance.stringCache).putAll(loaded);
                                }
                            }
                            instance.preloaded = true;
                        }
                        // After the bulk load only the cache is consulted, so a prefixed key
                        // absent from it gives null.
                        if (((HashMap) instance.stringCache).containsKey(key)) {
                            String cached = (String) ((HashMap) instance.stringCache).get(key);
                            if (cached != null) {
                                value = cached;
                            }
                            return value;
                        }
                    }
                    // A prefixed key is decided by the cache alone, even when the bulk load did
                    // not run.
                    return value;
                }
            }
        }

        // The single-key fetch runs outside the lock so other lookups are not blocked during it;
        // if it throws I1, the result is null and nothing is cached.
        String fetched;
        try {
            ((m2_2) instance.loader).getClass();
            fetched = m2_2.d(contentResolver, key);
        } catch (I1 ex) {
            return value;
        }

        if (fetched != null && fetched.equals((Object) null)) {
            fetched = null;
        }
        synchronized (instance) {
            // The result is cached only when the version is unchanged, so a value read before an
            // invalidation never returns to the cleared cache.
            if (version == instance.version) {
                ((HashMap) instance.stringCache).put(key, fetched);
            }
        }
        // A null fetch result gives null but is still cached, so the same key is not fetched again
        // until the next invalidation.
        if (fetched != null) {
            value = fetched;
        }
        return value;
    }
}
