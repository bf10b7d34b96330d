/*
 * Declares operations over locally stored lesson videos, most of them keyed by a video URL string.
 */
package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dataset.Lesson;

import java.util.List;

public interface CachedLessonsRepository {

    List<Lesson> filterCached(List<Lesson> toFilter);

    String getFileName(String videoUrl);

    void remove(String videoUrl);

    void removeAll();

    String[] getAllLoadedVideos();

    /**
     * Returns a List, whereas getAllLoadedVideos returns a String array.
     */
    List<String> getFullyDownloadedVideos();

    boolean isCached(Lesson lesson);

}
