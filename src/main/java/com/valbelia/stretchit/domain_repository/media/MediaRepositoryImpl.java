package com.valbelia.stretchit.domain_repository.media;

import D5.a;

import Nb.G_2;
import Nb.x_2;
import Nb.y_2;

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

/**
 * Network calls go straight to the deps API. get is the one method that keeps the interface's
 * default body.
 */
public final class MediaRepositoryImpl implements MediaRepository {
    /**
     * Resolved on the first getDeps call, which always comes after the constructor's module call.
     */
    private final Lazy deps$delegate = a.s(MediaRepositoryDeps.class);

    public MediaRepositoryImpl() {
        Z4.a.H(MediaRepositoryModuleKt.getMediaRepositoryModule());
    }

    private final MediaRepositoryDeps getDeps() {
        return (MediaRepositoryDeps) this.deps$delegate.getValue();
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object delete(int id, Continuation<? super NetworkResponse<Unit, GenericApiError>> continuation) {
        return getDeps().getApi().delete(id, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public x_2 get(Context context, Uri uri) {
        return MediaRepository.DefaultImpls.get(this, context, uri);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object getUserMedia(Continuation<? super NetworkResponse<? extends List<Media>, GenericApiError>> continuation) {
        return getDeps().getApi().getUserMedia(continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object upload(y_2 part, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation) {
        return getDeps().getApi().upload(part, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object uploadChallenge(y_2 part, G_2 body, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation) {
        return getDeps().getApi().uploadChallenge(part, body, continuation);
    }

    @Override // com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
    public Object upload(y_2 part, G_2 body, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation) {
        return getDeps().getApi().upload(part, body, continuation);
    }
}
