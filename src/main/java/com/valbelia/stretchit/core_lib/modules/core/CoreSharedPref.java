package com.valbelia.stretchit.core_lib.modules.core;

import android.content.SharedPreferences;

import cb.Unit;
import cb.j_2;

import com.valbelia.stretchit.core_lib.dataset.User;
import com.valbelia.stretchit.core_lib.dto.HomeCache;
import com.valbelia.stretchit.core_lib.dto.MakesEventRecord;
import com.valbelia.stretchit.core_lib.services.Environment;

import hb.Continuation;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Methods that take a Continuation and return Object are suspending calls, and their result
 * arrives through the continuation.
 */
public interface CoreSharedPref {
    void addEventSent(long time);

    Object remove(MakesEventRecord makesEventRecord, Continuation<? super Unit> continuation);

    void clear();

    void clearDeclineInvites();

    int eventsTodaySentCount(long time);

    String getAccessToken();

    Object getAll(Continuation<? super List<MakesEventRecord>> continuation);

    Map<String, Object> getAllKeys();

    String getChallengesQueue();

    int getCurrentVersionTrainingCount();

    Map<String, Object> getDevelopersSettingsKeys();

    Date getDiscountTime();

    Environment getEnvironment();

    String getFirstLaunchDate();

    Date getFirstStartTime();

    /**
     * The flag is kept per code, so pass the same code here and to setFirstTimeLaunch(value,
     * code).
     */
    boolean getFirstTimeLaunch(int code);

    String getFirstVersion();

    boolean getHideBeforeClass();

    /**
     * Returns a boxed Long, so the type allows null; check it before unboxing.
     */
    Long getLastAcceptedInviteCheckDate();

    /**
     * The queue and the line are separate per-package lists. Each getter pairs with its own
     * setter: saveLessonsPackageQueue and setPackageLessonsLine.
     */
    List<Integer> getLessonsPackageQueue(int packageId);

    Set<String> getList(String key);

    String getLocalGeneratedId();

    String getLocale();

    List<Integer> getPackageLessonsLine(int packageId);

    j_2 getPopularProgramsAndClasses();

    SharedPreferences getPrefs();

    List<String> getRecentSearchTokens();

    String getRequireAction();

    String getRequireLesson();

    Map<String, Object> getSettingsKeys();

    int getTrainingCount();

    User getUser();

    String getValue(String key);

    Object insert(MakesEventRecord makesEventRecord, Continuation<? super Unit> continuation);

    boolean isCastDialogShowed(int resourceId);

    boolean isCurrentVersionAlertShowed(String currentVersion);

    boolean isFirstLaunch();

    boolean isInviteShowed(String key);

    /**
     * Takes the year along with the key, so setSaleShowed must get the same key and year to match.
     */
    boolean isSaleShowed(String key, int year);

    boolean isScreenLocalShowed(String key);

    boolean isScreenShowed(String key);

    boolean isSettingsNotificationShowed(int resourceId);

    boolean isStorageEmpty();

    /**
     * Can throw IOException and callers must catch it, while saveHomeCache declares no checked
     * exception.
     */
    HomeCache loadHomeCache() throws IOException;

    void saveHomeCache(HomeCache homeCache);

    void saveLessonsPackageQueue(int packageId, List<Integer> lessons);

    void saveList(String key, Set<String> value);

    /**
     * Both arguments are sets, so duplicate ids in either collapse before storage.
     */
    void savePopularProgramsAndClasses(Set<Integer> programs, Set<Integer> classes);

    void saveUser(User user);

    void setAccessToken(String token);

    void setChallengesQueue(String challengesQueue);

    /**
     * The alert flag is kept per version string, so pass the same currentVersion to
     * isCurrentVersionAlertShowed.
     */
    void setCurrentVersionAlertShowed(String currentVersion, boolean value);

    void setCurrentVersionTrainingCount(int count);

    void setEnvironment(Environment environment);

    void setFirstLaunch();

    void setFirstTimeLaunch(boolean value, int code);

    void setHideBeforeClass(boolean value);

    void setInviteShowed(String key);

    void setLastAcceptedInviteCheckDate(long currentTimeMillis);

    void setLocalGeneratedId(String localId);

    void setLocale(String locale);

    void setPackageLessonsLine(int packageId, List<Integer> lessons);

    void setRecentSearchTokens(List<String> value);

    void setRequireAction(String action);

    void setRequireLesson(String lessonId);

    void setSaleShowed(String key, int year, boolean value);

    void setSettingsNotificationShowed(int resourceId, boolean value);

    void setTrainingCount(int count);

    void setValue(String key, String value);

    void showCastDialog(int resourceId);

    void showLocalScreen(String key, boolean value);

    void showScreen(String key, boolean value);

    void startApp();

    void startDiscount();

    void writeFirstVersionWrite(String key);
}
