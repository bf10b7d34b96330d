package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

import java.util.List;

public interface FavouriteRepository {

    /**
     * Add and remove both answer with the affected Lesson, selected by its int id.
     */
    Object removeFromFavourites(int id, e_2<? super NetworkResponse<Lesson, GenericApiError>> continuation);

    Object addToFavourites(int id, e_2<? super NetworkResponse<Lesson, GenericApiError>> continuation);

    Object getFavourites(e_2<? super NetworkResponse<? extends List<Lesson>, GenericApiError>> continuation);

}
