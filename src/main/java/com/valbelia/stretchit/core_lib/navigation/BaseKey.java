/*
 * Navigation keys that are Parcelable and build their own fragment; newFragment wraps
 * createFragment and stores the key in the fragment's arguments, keeping any arguments
 * createFragment already set.
 */
package com.valbelia.stretchit.core_lib.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public interface BaseKey extends Parcelable {
    Fragment createFragment();

    default String getFragmentTag() {
        return DefaultImpls.getFragmentTag(this);
    }

    default Fragment newFragment() {
        return DefaultImpls.newFragment(this);
    }

    final class DefaultImpls {
        public static String getFragmentTag(BaseKey key) {
            // The tag is toString, so two keys with equal strings share one fragment tag.
            return key.toString();
        }

        // Creates the fragment and stores this key in its arguments under "KEY".
        public static Fragment newFragment(BaseKey key) {
            Fragment fragment = key.createFragment();
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putParcelable("KEY", key);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
