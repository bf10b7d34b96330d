package com.valbelia.stretchit.core_lib.app;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Common superclass for fragments. Like BaseActivity, it clears the Rx subscriptions collected in
 * disposeBag on pause.
 */
public class BaseFragment extends Fragment {

    private final CompositeDisposable disposeBag = new CompositeDisposable();

    public final CompositeDisposable getDisposeBag() {
        return disposeBag;
    }

    @Override
    public void onPause() {
        super.onPause();
        dispose();
    }

    // clear() rather than dispose(), so disposeBag still accepts new subscriptions after resume.
    protected void dispose() {
        disposeBag.clear();
    }
}
