/*
 * Binds the fragment_packages layout, a RelativeLayout root holding a ProgressBar, a RecyclerView
 * and a TextView, to typed fields. Both inflate overloads end in bind, which finds the three
 * children by id in order and throws naming the first missing one. mainContainer is the root
 * itself rather than a looked-up child.
 */
package com.valbelia.stretchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbelia.stretchit.R;

public final class FragmentPackagesBinding implements ViewBinding {
    public final ProgressBar loader;
    public final RelativeLayout mainContainer;
    public final RecyclerView packages;
    private final RelativeLayout rootView;
    public final TextView upgradeButton;

    private FragmentPackagesBinding(RelativeLayout rootView, ProgressBar loader, RelativeLayout mainContainer, RecyclerView packages, TextView upgradeButton) {
        this.rootView = rootView;
        this.loader = loader;
        this.mainContainer = mainContainer;
        this.packages = packages;
        this.upgradeButton = upgradeButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPackagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and attached with addView only when asked. root must be
     * non-null in that case.
     */
    public static FragmentPackagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_packages, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentPackagesBinding bind(View view) {
        int id = R.id.loader;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loader);
        if (progressBar != null) {
            // The root is cast once the loader is found and is reused for both rootView and
            // mainContainer, so both refer to one object.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            // If packages is missing, id now names packages and upgradeButton is never searched.
            id = R.id.packages;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.packages);
            if (recyclerView != null) {
                id = R.id.upgradeButton;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.upgradeButton);
                if (textView != null) {
                    return new FragmentPackagesBinding(relativeLayout, progressBar, relativeLayout, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
