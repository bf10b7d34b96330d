// Stand-in for simple-stack's Navigator: installs a Backstack into an activity and finds it again.
package com.zhuinden.simplestack.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.StateChanger;
import java.util.List;

@SuppressWarnings("deprecation")
public final class Navigator {
    private Navigator() {}

    public static Installer configure() { return new Installer(); }

    public static Backstack getBackstack(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((BackstackHost) ((Activity) context).getFragmentManager().findFragmentByTag(BackstackHost.TAG)).backstack;
    }

    public static final class Installer {
        private StateChanger stateChanger;

        public Installer setStateChanger(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        /**
         * The container goes unused, and without setStateChanger the backstack gets a null
         * changer, so no state change ever runs; simple-stack would fall back to its
         * DefaultStateChanger on that container.
         */
        public Backstack install(Activity activity, ViewGroup container, List<?> initialKeys) {
            android.app.FragmentManager fm = activity.getFragmentManager();
            BackstackHost host = (BackstackHost) fm.findFragmentByTag(BackstackHost.TAG);
            if (host == null) {
                host = new BackstackHost();
                fm.beginTransaction().add(host, BackstackHost.TAG).commitNow();
            }
            if (host.backstack == null) host.backstack = new Backstack(initialKeys);
            host.backstack.setStateChanger(stateChanger);
            return host.backstack;
        }
    }
}
