/*
 * Wraps R.layout.activity_webview_paywall, a RelativeLayout root that holds a ProgressBar loader
 * and a WebView. inflate builds the tree and attaches it only when asked, then calls bind. bind
 * resolves loader and then webView, and throws with the name of the first absent id.
 */
package com.valbelia.stretchit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valbelia.stretchit.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewPaywallBinding implements ViewBinding {
    /**
     * Must be a ProgressBar. A view of another class with the id loader makes bind throw
     * ClassCastException.
     */
    public final ProgressBar loader;
    private final RelativeLayout rootView;
    public final WebView webView;

    private ActivityWebviewPaywallBinding(RelativeLayout rootView, ProgressBar loader, WebView webView) {
        this.rootView = rootView;
        this.loader = loader;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent: the view is returned detached and its root gets no parent layout params.
     */
    public static ActivityWebviewPaywallBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true with a null viewGroup fails at addView.
     */
    public static ActivityWebviewPaywallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_webview_paywall, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * loader is looked up before webView and id tracks the current id, so when both are missing
     * only loader is reported. The root must be a RelativeLayout or the cast throws.
     */
    public static ActivityWebviewPaywallBinding bind(View view) {
        int id = R.id.loader;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loader);
        if (progressBar != null) {
            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
            if (webView != null) {
                return new ActivityWebviewPaywallBinding((RelativeLayout) view, progressBar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
