/*
 * Names each screen and popup with the kebab-case string that getValue returns. The screens cover
 * settings, profile, gallery, statistics, friends, competitions, the onboarding survey, sign-in
 * and subscription flows. The string is usually the lower-cased constant name with hyphens, but
 * not always: STATISTICS maps to "activity", SIGN_IN to "signin", and every QUIZE_ constant uses a
 * "survey-" prefix. Code that needs the string therefore has to call getValue rather than
 * transform name(). getEntries returns the entries list cached once from values().
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ViewScreens {
    TRACK_CALORIES_BURNED("track-calories-burned"),
    SET_DATA_FOR_TRACK_CALORIES("set-data-for-track-calories"),
    SETTINGS("settings"),
    EDIT_PROFILE("edit-profile"),
    SETTINGS_SUBSCRIPTIONS("settings-subscriptions"),
    CONTACT_US("contact-us"),
    ABOUT_STRETCHIT("about-stretchit"),
    CHANGE_PASSWORD("change-password"),
    FAQ("faq"),
    HOME("home"),
    PHOTO_GALLERY("photo-gallery"),
    PHOTO_DETAILS("photo-details"),
    /**
     * Here the string and the name differ completely, so a lookup by the string "activity" is what
     * finds this constant.
     */
    STATISTICS("activity"),
    STATISTICS_STATUS("statistics-status"),
    STATISTICS_POINTS("statistics-points"),
    FRIENDS_LIST("friends-list"),
    FRIEND_DETAILS("friend-details"),
    FRIEND_ACHIEVEMENTS_LIST("friend-achievements-list"),
    FRIEND_TRAININGS_HISTORY("friend-trainings-history"),
    REMOVE_FRIEND_POPUP("remove-friend-popup"),
    REMOVE_COMPETITION_POPUP("remove-competition-popup"),
    EDIT_ACHIEVEMENT("edit-achievement"),
    ADD_CLASS_SCHEDULE("add-class-schedule"),
    NEW_CLASSES("new-classes"),
    PROGRAMS_LIST("programs-list"),
    CHALLENGE_ADD_PHOTO("challenge-add-photo"),
    PACKAGES_LIST("packages-list"),
    PLEASE_READ_REMINDER("please-read-reminder"),
    FINISH_CLASS_SCREEN("finish-class-screen"),
    SCHEDULE_NEXT_LESSON_AVAILABILITY("schedule-next-lesson-availability"),
    SPLASHSCREEN("splashscreen"),
    INITIAL("initial"),
    /**
     * Written without a hyphen, unlike SIGN_UP's "sign-up" below.
     */
    SIGN_IN("signin"),
    DO_YOU_WANT_ACTIVATE_TRIAL("do-you-want-activate-trial"),
    FREE_CLASSES("free-classes"),
    SIGN_UP("sign-up"),
    SUBSCRIBE_NOW("subscribe-now"),
    START_FREE_TRIAL("start-free-trial"),
    FORGOT_PASSWORD("forgot-password"),
    /**
     * The survey suffix does not follow the constant name here; this one is "generate-program".
     */
    QUIZE_ANALYZ("survey-generate-program"),
    QUIZE_MAIN_GOAL("survey-main-goal"),
    QUIZE_GENDER("survey-gender"),
    QUIZE_BIRTHDAY("survey-birthday"),
    QUIZE_HEIGHT("survey-height"),
    QUIZE_WEIGHT("survey-weight"),
    QUIZE_FAMILIAR("survey-familiar"),
    QUIZE_FLEXIBLE("survey-flexible"),
    QUIZE_FITNESS("survey-fitness-preferences"),
    QUIZE_EXERCISE("survey-exercise"),
    QUIZE_ROUTINE("survey-routine"),
    QUIZE_DRINK("survey-drink"),
    QUIZE_SLEEP("survey-sleep"),
    QUIZE_PUSH("survey-push"),
    NOTIFICATION_SETTINGS("notification-settings"),
    CREATE_COMPETITION_DAYS("create-competition-days"),
    CREATE_COMPETITION_CLASSES("create-competition-classes"),
    COMPETITION_DETAILS("competition-details"),
    COMPETITION_RULES("competition-rules"),
    COMPETITION_RESULT("competition-result"),
    CREATE_COMPETITION_INVITE_FRIENDS("create-competition-invite-friends");

    private static final EnumEntries<ViewScreens> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Fixed per constant by the constructor, and unique across all sixty constants.
     */
    private final String value;

    ViewScreens(String value) {
        this.value = value;
    }

    public static EnumEntries<ViewScreens> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
