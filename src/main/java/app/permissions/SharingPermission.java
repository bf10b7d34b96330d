package app.permissions;

import kotlin.coroutines.Continuation;

public interface SharingPermission {
    public Object requestPermission(Continuation<? super Boolean> cont); // suspend function resuming with a Boolean
    public boolean isShared();
    /**
     * This declares any checked exception, so every caller must catch or rethrow it.
     */
    public void setShared(boolean shared) throws Exception;
}
