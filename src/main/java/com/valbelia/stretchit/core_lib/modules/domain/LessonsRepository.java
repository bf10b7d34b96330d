package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

import java.util.List;

public interface LessonsRepository {

    /**
     * page selects which page to fetch, and recommended is passed through as a flag.
     */
    Object lessons(int page, boolean recommended, e_2<? super NetworkResponse<LessonsResponse, GenericApiError>> continuation);

    /**
     * Takes an emotion string and a time value and yields a single Lesson.
     */
    Object getRecommendationForHelpMe(String emotion, int time, e_2<? super NetworkResponse<Lesson, GenericApiError>> continuation);

    Object lesson(int id, e_2<? super NetworkResponse<Lesson, GenericApiError>> continuation);

    /**
     * Popular lessons come back as a plain list, while new, free and all lessons come back wrapped
     * in LessonsResponse.
     */
    Object getPopularLessons(e_2<? super NetworkResponse<? extends List<Lesson>, GenericApiError>> continuation);

    Object getNewLessons(e_2<? super NetworkResponse<LessonsResponse, GenericApiError>> continuation);

    Object getFreeClasses(e_2<? super NetworkResponse<LessonsResponse, GenericApiError>> continuation);

    Object getAllLessons(e_2<? super NetworkResponse<LessonsResponse, GenericApiError>> continuation);

    Object getDailyLesson(e_2<? super NetworkResponse<Lesson, GenericApiError>> continuation);

}
