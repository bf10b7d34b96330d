/*
 * Implements MediaRepository by passing listing, deletion and three upload variants to the API
 * object inside an injected MediaRepositoryDeps, which is resolved lazily after the constructor
 * loads the media repository Koin module. The only member that does not use the deps is get, which
 * runs the interface's own default body through DefaultImpls. Network methods follow the Kotlin
 * suspend convention: they take a Continuation and return the API call's Object result unchanged.
 */
package com.valbelia.stretchit.domain_repository.media;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;

import android.content.Context;
import android.net.Uri;

import kotlin.Lazy;
import kotlin.Unit;

import com.valbelia.stretchit.core_lib.dataset.Media;
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class MediaRepositoryImpl implements MediaRepository {
    /**
     * Resolved on the first getValue, so the module loaded in the constructor is in place before
     * any lookup.
     */
    private final Lazy deps$delegate = KoinJavaComponent.inject(MediaRepositoryDeps.class);

    public MediaRepositoryImpl() {
        DefaultContextExtKt.loadKoinModules(MediaRepositoryModuleKt.getMediaRepositoryModule());
    }

    private final MediaRepositoryDeps getDeps() {
        return (MediaRepositoryDeps) this.deps$delegate.getValue();
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object delete(int id, Continuation<? super NetworkResponse<Unit, GenericApiError>> continuation) {
        return getDeps().getApi().delete(id, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public MediaType get(Context context, Uri uri) {
        // Passing this makes the interface's default body run for this instance, and no API call
        // is made here.
        return MediaRepository.DefaultImpls.get(this, context, uri);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object getUserMedia(Continuation<? super NetworkResponse<? extends List<Media>, GenericApiError>> continuation) {
        return getDeps().getApi().getUserMedia(continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object upload(MultipartBody.Part part, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation) {
        return getDeps().getApi().upload(part, continuation);
    }

    /**
     * This method and the upload overload below take the same parameters and differ only in name.
     * Each maps to the API method of the same name, so picking the wrong one sends the request to
     * a different API method.
     */
    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object uploadChallenge(MultipartBody.Part part, RequestBody body, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation) {
        return getDeps().getApi().uploadChallenge(part, body, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object upload(MultipartBody.Part part, RequestBody body, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation) {
        return getDeps().getApi().upload(part, body, continuation);
    }
}
