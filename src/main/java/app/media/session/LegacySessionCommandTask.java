/*
 * Runs a deferred session command for a remote caller. It drops the command if the session helper
 * reports released, or logs and drops it if the owning media session is not yet active. Otherwise
 * it resolves the caller to a connected controller, asks the command queue whether the command may
 * proceed, and only then hands that controller to the stored callback. A command is identified by
 * its custom command object or, when that is null, by an integer code.
 */
package app.media.session;

import android.os.RemoteException;

public final class LegacySessionCommandTask implements Runnable {

    public final LegacyStub session;
    public final CustomCommand commandInfo;
    public final int commandCode;
    public final compat.RemoteCaller callerInfo;
    public final ControllerTask callback;
    public LegacySessionCommandTask(LegacyStub session,
            CustomCommand sessionCommand, int commandCode, compat.RemoteCaller callerInfo,
            ControllerTask callback) {
        this.session = session;
        this.commandInfo = sessionCommand;
        this.commandCode = commandCode;
        this.callerInfo = callerInfo;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ControllerTask object = callback;
        LegacyStub stub = session;
        if (stub.sessionHelper.isReleased()) {
            return;
        }
        if (!((compat.SessionHolder) stub.connection.owner).mediaSession.isActive()) {
            // When no custom command exists, the numeric code is logged instead, so the warning
            // names the command either way.
            logging.Logger.warn("MediaSessionLegacyStub",
                    "Ignore incoming session command before initialization. command=" + ((commandInfo == null) ? (Object) Integer.valueOf(commandCode) : commandInfo.action) + ", pid=" + callerInfo.details.pid);
            return;
        }
        ConnectedController controller = stub.resolveController(callerInfo);
        com.google.firebase.messaging.p_2 connectedControllersManager = stub.commandQueue;

        // A non-null custom command is checked through u with the command object, otherwise t is
        // checked with the code; a false result drops the command without logging.
        boolean shouldCall = (commandInfo != null)
                ? connectedControllersManager.u(controller, commandInfo)
                : connectedControllersManager.t(controller, commandCode);

        if (!shouldCall) {
            return;
        }
        try {
            if (false) {
                throw new RemoteException();
            }
            object.invokeCommand(controller);
        } catch (RemoteException e) {
            logging.Logger.warnWithError("MediaSessionLegacyStub",
                    "Exception in " + controller, e);
        }
    }


}
