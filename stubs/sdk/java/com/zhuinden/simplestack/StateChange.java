// Stand-in for simple-stack's StateChange: the previous and new history of one navigation step.
package com.zhuinden.simplestack;

public final class StateChange {
    public static final int REPLACE = 0;
    public static final int BACKWARD = -1;
    public static final int FORWARD = 1;

    private final History<Object> previousKeys;
    private final History<Object> newKeys;
    private final int direction;

    StateChange(History<Object> previousKeys, History<Object> newKeys, int direction) {
        this.previousKeys = previousKeys;
        this.newKeys = newKeys;
        this.direction = direction;
    }

    @SuppressWarnings("unchecked")
    public <T> History<T> getPreviousKeys() { return (History<T>) previousKeys; }

    @SuppressWarnings("unchecked")
    public <T> History<T> getNewKeys() { return (History<T>) newKeys; }

    public int getDirection() { return direction; }

    public boolean isTopNewKeyEqualToPrevious() {
        Object previous = previousKeys.top();
        return previous != null && previous.equals(newKeys.top());
    }
}
