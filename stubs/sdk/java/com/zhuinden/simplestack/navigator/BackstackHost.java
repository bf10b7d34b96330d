// Stand-in for simple-stack's BackstackHost: a retained fragment that keeps an activity's Backstack across recreation.
package com.zhuinden.simplestack.navigator;

import android.app.Fragment;
import android.os.Bundle;
import com.zhuinden.simplestack.Backstack;

@SuppressWarnings("deprecation")
public final class BackstackHost extends Fragment {
    static final String TAG = "NAVIGATOR_BACKSTACK_HOST";
    Backstack backstack;

    public BackstackHost() {}

    /**
     * Unlike simple-stack, this host saves no history, so process death loses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        if (backstack != null) backstack.removeStateChanger();
        super.onDetach();
    }

    public Backstack getBackstack() { return backstack; }
}
