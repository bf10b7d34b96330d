package com.valbelia.stretchit.core_lib.app;

import androidx.lifecycle.ViewModel;

import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;
import com.valbelia.stretchit.core_lib.viewModel.Data;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * View model that also implements CoroutineScope. Its context is assembled in getCoroutineContext.
 */
public abstract class BaseViewModel extends ViewModel implements CoroutineScope {
    private final Job job = JobKt.Job(null);

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }

    /** A failed response as an error Data carrying the response's exception. */
    protected <T> Data<T> handleError(NetworkResponse<?, ?> response) {
        return Data.Companion.error(response.getError());
    }

    @Override
    public void onCleared() {
        // Superclass cleanup runs first, then the context is cancelled.
        super.onCleared();
        JobKt.cancel(getCoroutineContext(), null);
    }
}
