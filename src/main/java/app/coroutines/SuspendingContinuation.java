/*
 * Keeps the resumption state for CoroutineOwner.process: fields for values held across a
 * suspension, the last resumed result and the label bits in stateBits. invokeSuspend stores the
 * result and re-enters process with this same object.
 */
package app.coroutines;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of {@link CoroutineOwner#process}: spilled locals,
 * the resumed result and the label bits.
 */
public final class SuspendingContinuation extends ContinuationImpl {
    public final CoroutineOwner owner;
    public int stateBits;

    public Iterator iterator;
    public Map lookup;
    public Map extras;

    public Object pendingValue;

    public ContinuationCallback callback;
    public Lb.a context;

    public Object result;

    public SuspendingContinuation(CoroutineOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower label bits before process reads this object.
        stateBits |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
