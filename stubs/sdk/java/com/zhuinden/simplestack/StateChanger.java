// Stand-in for simple-stack's StateChanger: applies a state change and reports completion.
package com.zhuinden.simplestack;

public interface StateChanger {
    interface Callback {
        void stateChangeComplete();
    }

    void handleStateChange(StateChange stateChange, Callback completionCallback);
}
