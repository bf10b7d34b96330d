package com.valbelia.stretchit.core_lib.modules.core.network;

import Bc.DELETE;
import Bc.GET;
import Bc.Multipart;
import Bc.POST;
import Bc.Part;
import Bc.Path;

import Nb.RequestBody;

import cb.Unit;

import com.valbelia.stretchit.core_lib.dataset.Media;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.Continuation;

import java.util.List;

public interface MediaApi {
    /**
     * The id fills {id}, so id 42 calls api/medias/42.json.
     */
    @DELETE("api/medias/{id}.json")
    Object delete(@Path("id") int id, Continuation<? super NetworkResponse<Unit, GenericApiError>> continuation);

    @GET("api/medias.json")
    Object getUserMedia(Continuation<? super NetworkResponse<? extends List<Media>, GenericApiError>> continuation);

    @Multipart
    @POST("api/medias.json")
    Object upload(@Part Nb.Part part, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation);

    /**
     * Same endpoint as the single-part upload, with an extra form part named "event_id".
     */
    @Multipart
    @POST("api/medias.json")
    Object upload(@Part Nb.Part part, @Part("event_id") RequestBody requestBody, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation);

    /**
     * Same multipart endpoint again; only the part name "challenge_id" differs from the event
     * upload.
     */
    @Multipart
    @POST("api/medias.json")
    Object uploadChallenge(@Part Nb.Part part, @Part("challenge_id") RequestBody requestBody, Continuation<? super NetworkResponse<Media, GenericApiError>> continuation);
}
