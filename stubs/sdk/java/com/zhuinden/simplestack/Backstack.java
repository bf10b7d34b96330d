// Stand-in for simple-stack's Backstack: the history of keys, changed one queued state change at a time.
package com.zhuinden.simplestack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Backstack {
    private static final class Pending {
        final History<Object> keys;
        final int direction;
        final boolean initialization;

        Pending(History<Object> keys, int direction, boolean initialization) {
            this.keys = keys;
            this.direction = direction;
            this.initialization = initialization;
        }
    }

    private final ArrayDeque<Pending> queue = new ArrayDeque<>();
    private History<Object> history;
    private StateChanger stateChanger;
    private boolean changing;

    public Backstack(List<?> initialKeys) {
        history = History.from(initialKeys);
    }

    public void setStateChanger(StateChanger stateChanger) {
        this.stateChanger = stateChanger;
        if (stateChanger != null && queue.isEmpty() && !changing) {
            queue.add(new Pending(history, StateChange.REPLACE, true));
        }
        run();
    }

    public void removeStateChanger() { stateChanger = null; }

    @SuppressWarnings("unchecked")
    public <T> History<T> getHistory() { return (History<T>) history; }

    private History<Object> target() { return queue.isEmpty() ? history : queue.peekLast().keys; }

    public void goTo(Object newKey) {
        List<Object> keys = new ArrayList<>(target());
        int index = keys.indexOf(newKey);
        if (index < 0) {
            keys.add(newKey);
            setHistory(keys, StateChange.FORWARD);
        } else {
            setHistory(keys.subList(0, index + 1), StateChange.BACKWARD);
        }
    }

    public boolean goBack() {
        List<Object> keys = target();
        if (keys.size() <= 1) return false;
        setHistory(keys.subList(0, keys.size() - 1), StateChange.BACKWARD);
        return true;
    }

    public void replaceHistory(Object... newKeys) {
        setHistory(Arrays.asList(newKeys), StateChange.REPLACE);
    }

    /**
     * An empty list is queued like any other here, while simple-stack rejects an empty new history
     * with IllegalArgumentException.
     */
    public void setHistory(List<?> newHistory, int direction) {
        queue.add(new Pending(History.from(newHistory), direction, false));
        run();
    }

    private void run() {
        if (changing || stateChanger == null || queue.isEmpty()) return;
        changing = true;
        final Pending pending = queue.peekFirst();
        StateChange change = new StateChange(pending.initialization ? History.of() : history, pending.keys, pending.direction);
        stateChanger.handleStateChange(change, new StateChanger.Callback() {
            private boolean done;

            @Override
            public void stateChangeComplete() {
                if (done) throw new IllegalStateException("State change already completed");
                done = true;
                history = pending.keys;
                queue.pollFirst();
                changing = false;
                run();
            }
        });
    }
}
