/*
 * As a controller task, owner is the legacy stub and payload a single media item, submitted as a
 * one-item request whose future notifies an ItemsResultCallback. As a result mapper, owner and
 * payload are cast to a Context and an Intent, used only when a feature flag is enabled and the
 * result value is 402.
 */
package app.media.session;

import android.content.Context;
import android.content.Intent;

/**
 * Serves both as a controller task and as a result mapper; the fields hold the
 * arguments of whichever role is in use.
 */
public final class SessionCommandHandler implements ControllerTask,
        tasks.ResultMapper {
    public final boolean useSessionFlag;
    public final Object owner;
    public final Object payload;
    public SessionCommandHandler(Object owner, Object payload,
            boolean useSessionFlag) {
        this.owner = owner;
        this.payload = payload;
        this.useSessionFlag = useSessionFlag;
    }

    @Override
    public void invokeCommand(ConnectedController controller) {
        LegacyStub stub = (LegacyStub) this.owner;
        lists.ItemList items = lists.SessionRequestFactory.single((media.MediaItemRecord) this.payload);
        // The -1 and the long constant go to startRequest unchanged.
        futures.ResultFuture future = stub.sessionHelper.startRequest(controller, items, -1, -9223372036854775807L);
        ItemsResultCallback callback = new ItemsResultCallback(stub, controller, useSessionFlag);
        // The callback keeps the stub, controller and flag so it can act once the future
        // completes.
        future.addListener(new futures.FutureCallbackAdapter(future, 0, callback),
                futures.SameThreadExecutor.INSTANCE);
    }

    @Override
    public Object handleResult(tasks.ResultHolder task) {
        tasks.ResultHolder result = task;
        if (platform.FeatureFlags.isEnabled()) {
            // The holder's value must be an Integer; a null value fails on unboxing.
            int code = ((Integer) result.getValue()).intValue();
            // Any other code, or a disabled flag, returns the original holder unchanged; for 402
            // it is replaced by a new chained task.
            if (code == 402) {
                result = com.google.firebase.messaging.h_2.a((Context) owner, (Intent) payload,
                                useSessionFlag).continueWith(new executors.ResultTransformer(0), new handlers.ErrorMapper(26));
            }
        }
        return result;
    }
}
