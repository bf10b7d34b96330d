/*
 * Groups integer Android resource identifiers into nested holder classes, one per resource kind:
 * animations, attributes, colors, drawables, fonts, plurals, raw files, strings, styles, styleable
 * index tables and XML files. Code reads a value by naming both the kind and the entry, such as
 * Resources2.drawable.close, and passes the int to an Android API that takes a resource ID. Every
 * field is static and final, and the only methods are private constructors, so nothing is ever
 * created and no call order matters. The one link between holders is that
 * styleable.CamomileSpinner repeats the values of attr.clockwise, attr.duration and
 * attr.spinnerColor, and its index constants point into that array.
 */
package com.valbelia.stretchit.core_ui;

/**
 * Acts only as a namespace. The class is final and its sole constructor is private, so it can be
 * neither subclassed nor instantiated from outside, and all access goes through the static nested
 * classes.
 */
public final class Resources2 {

    /**
     * Has an empty body. Its only effect is to stop other classes from writing new Resources2();
     * every nested holder below repeats the same pattern for itself.
     */
    private Resources2() {
    }


    /**
     * Animation resource IDs. Values are not contiguous: challenge_bottom_fade is 2130771992, but
     * the next entry, packages_upgrade_hide, is 2130772015. Code must name the entry it wants and
     * must never work out one ID from another by adding an offset.
     */
    public static final class anim {

        /**
         * Each int field in this file is a constant variable in the Java sense. The compiler
         * therefore copies its value into every class that reads it, so callers compiled earlier
         * keep the old number until they are rebuilt if a value here changes. The same property
         * lets these fields serve as case labels in a switch statement.
         */
        public static final int challenge_bottom_fade = 2130771992;

        /**
         * packages_upgrade_hide and packages_upgrade_show hold the neighbouring values 2130772015
         * and 2130772016. They are separate resources, so passing one where the other is meant
         * selects a different animation without any error.
         */
        public static final int packages_upgrade_hide = 2130772015;

        public static final int packages_upgrade_show = 2130772016;

        /**
         * The four slide entries take the consecutive values 2130772017 to 2130772020 in the text
         * order of their names: in_from_left, in_from_right, out_to_left, out_to_right. That order
         * comes from the names and says nothing about which enter animation goes with which exit
         * animation.
         */
        public static final int slide_in_from_left = 2130772017;

        public static final int slide_in_from_right = 2130772018;

        public static final int slide_out_to_left = 2130772019;

        public static final int slide_out_to_right = 2130772020;

        private anim() {
        }
    }


    /**
     * Attribute IDs. clockwise, duration and spinnerColor have the same numbers that make up
     * styleable.CamomileSpinner, so a change to one of them here must be matched in that array.
     * Otherwise the attribute no longer lines up with its slot.
     */
    public static final class attr {

        /**
         * Equals CamomileSpinner[0] (2130968861), the slot addressed by
         * styleable.CamomileSpinner_clockwise = 0.
         */
        public static final int clockwise = 2130968861;

        /**
         * An attribute identifier, not a length of time. Its own number, 2130969106, is
         * CamomileSpinner[1]; the value set for the attribute must be read through a lookup keyed
         * on this ID.
         */
        public static final int duration = 2130969106;

        /**
         * md_background_color, md_dark_theme and md_divider are consecutive (2130969526 to
         * 2130969528). Like every attr entry, each is the ID of an attribute and not the colour or
         * flag itself, so the actual value is resolved through a theme or a styled-attribute
         * lookup.
         */
        public static final int md_background_color = 2130969526;

        public static final int md_dark_theme = 2130969527;

        public static final int md_divider = 2130969528;

        /**
         * Equals CamomileSpinner[2] (2130969796). It is the largest of the three spinner
         * attributes, which is why it comes last in that array.
         */
        public static final int spinnerColor = 2130969796;

        private attr() {
        }
    }


    /**
     * Colour resource IDs. The int is an identifier and not a packed ARGB colour. An API that
     * expects a colour value rather than a resource ID would take, for example, black's 2131099689
     * as the colour bits themselves, so these must be resolved through the resources first.
     */
    public static final class color {

        public static final int alpha_dark = 2131099675;

        public static final int background = 2131099684;

        public static final int black = 2131099689;

        public static final int clickable_dark = 2131099729;

        public static final int clickable_white = 2131099730;

        /**
         * colorAccent, colorPrimary and colorPrimaryDark (2131099731 to 2131099733) come before
         * color_grey (2131099734) because uppercase letters sort before the underscore in
         * character order. The same ordering rule places entries across this whole file.
         */
        public static final int colorAccent = 2131099731;

        public static final int colorPrimary = 2131099732;

        public static final int colorPrimaryDark = 2131099733;

        /**
         * After color_grey (2131099734) the next entry, dark, jumps to 2131099759. Such gaps recur
         * throughout this holder, for example between light_grey_background (2131099824) and
         * main_text (2131100260), so neighbouring names do not imply neighbouring numbers.
         */
        public static final int color_grey = 2131099734;

        public static final int dark = 2131099759;

        /**
         * Both the "gray" and the "grey" spellings exist, along with different letter cases.
         * gray_9b is 2131099813 and grey_9B is 2131099817, so they are two distinct entries. Each
         * name must be used exactly as written, because a different spelling either fails to
         * compile or picks the other resource.
         */
        public static final int gray_9b = 2131099813;

        public static final int gray_9f = 2131099814;

        public static final int gray_d4 = 2131099815;

        public static final int grey_81 = 2131099816;

        public static final int grey_9B = 2131099817;

        public static final int grey_BD = 2131099818;

        public static final int light_f4 = 2131099823;

        public static final int light_grey_background = 2131099824;

        public static final int main_text = 2131100260;

        public static final int red = 2131100508;

        public static final int transparent = 2131100523;

        public static final int white = 2131100526;

        /**
         * white_transparent_50 and white_transparent_90 are separate resources with adjacent IDs
         * (2131100527 and 2131100528). The number in each name is part of the identifier only.
         */
        public static final int white_transparent_50 = 2131100527;

        public static final int white_transparent_90 = 2131100528;

        private color() {
        }
    }


    /**
     * Drawable resource IDs, the largest set apart from strings. As elsewhere, they rise in the
     * text order of their names, with gaps between runs.
     */
    public static final class drawable {

        public static final int alicia_image = 2131230839;

        public static final int bg_black_badge = 2131230846;

        public static final int bg_dark = 2131230847;

        public static final int bg_dark_corners = 2131230848;

        public static final int bg_empty_grey_stroke_2 = 2131230849;

        public static final int bottom_border = 2131230856;

        public static final int bottom_border_dark = 2131230857;

        public static final int bottom_dialog_rounded_bg = 2131230858;

        public static final int bottom_dialog_rounded_bg_corner_20 = 2131230859;

        public static final int bottom_dialog_rounded_bg_corner_20_loader = 2131230860;

        public static final int calendar = 2131230869;

        public static final int camera_image = 2131230870;

        public static final int cast_hint_bg = 2131230882;

        /**
         * Numbered chat_after_focus_cover_ entries exist only for 1, 2, 3, 5, 7, 9, 11, 12, 13,
         * 14, 16, 17 and 18. Their IDs follow text order, not numeric order: _1 is 2131230928, _11
         * is 2131230929 and _2 is 2131230936. Code that turns a number into one of these fields
         * needs an explicit case per name and a fallback for numbers with no entry, such as 4 or
         * 15.
         */
        public static final int chat_after_focus_cover_1 = 2131230928;

        public static final int chat_after_focus_cover_11 = 2131230929;

        public static final int chat_after_focus_cover_12 = 2131230930;

        public static final int chat_after_focus_cover_13 = 2131230931;

        public static final int chat_after_focus_cover_14 = 2131230932;

        public static final int chat_after_focus_cover_16 = 2131230933;

        public static final int chat_after_focus_cover_17 = 2131230934;

        public static final int chat_after_focus_cover_18 = 2131230935;

        public static final int chat_after_focus_cover_2 = 2131230936;

        public static final int chat_after_focus_cover_3 = 2131230937;

        public static final int chat_after_focus_cover_5 = 2131230938;

        public static final int chat_after_focus_cover_7 = 2131230939;

        public static final int chat_after_focus_cover_9 = 2131230940;

        /**
         * Named covers run from chat_after_focus_cover_asian (2131230941) to
         * chat_after_focus_cover_yogo_man (2131230952). Digits sort before letters, so each
         * numbered cover above has a lower ID than any named one; the highest numbered cover, _9,
         * is 2131230940.
         */
        public static final int chat_after_focus_cover_asian = 2131230941;

        public static final int chat_after_focus_cover_double_womans = 2131230942;

        public static final int chat_after_focus_cover_forest_center = 2131230943;

        public static final int chat_after_focus_cover_forest_left = 2131230944;

        public static final int chat_after_focus_cover_karate = 2131230945;

        public static final int chat_after_focus_cover_mom_and_daughter = 2131230946;

        public static final int chat_after_focus_cover_most = 2131230947;

        public static final int chat_after_focus_cover_runner = 2131230948;

        public static final int chat_after_focus_cover_sleep = 2131230949;

        public static final int chat_after_focus_cover_table = 2131230950;

        public static final int chat_after_focus_cover_up_down = 2131230951;

        public static final int chat_after_focus_cover_yogo_man = 2131230952;

        /**
         * Only _1, _3 and _4 exist for chat_onboarding_image_, at 2131230953 to 2131230955. No
         * field carries the number 2.
         */
        public static final int chat_onboarding_image_1 = 2131230953;

        public static final int chat_onboarding_image_3 = 2131230954;

        public static final int chat_onboarding_image_4 = 2131230955;

        /**
         * Not part of the chat_after_focus_cover_ series: it has its own prefix and sits after
         * those entries at 2131230956. The number 15 is reachable only through this name.
         */
        public static final int chat_two_answer_cover_15 = 2131230956;

        public static final int clock = 2131230957;

        /**
         * drawable.close (2131230958) and string.close (2131951908) share a simple name but sit in
         * different holders with different IDs. message and long_paywall_world_map repeat this
         * across the same two holders, so references must always be qualified with the holder
         * class.
         */
        public static final int close = 2131230958;

        public static final int close_icon_contact_us = 2131230959;

        public static final int close_statuses_screen = 2131230960;

        public static final int competition_cup = 2131230999;

        public static final int competition_finished_trophy = 2131231000;

        public static final int competition_invites_cover = 2131231001;

        public static final int copy_link = 2131231002;

        public static final int copy_link_leaderboard = 2131231003;

        public static final int dot = 2131231009;

        public static final int eye = 2131231091;

        public static final int eye_off = 2131231092;

        public static final int fi_chevron_down = 2131231093;

        public static final int fi_chevron_right = 2131231094;

        public static final int filter_open = 2131231095;

        public static final int gallery_image = 2131231096;

        public static final int gift = 2131231097;

        public static final int ic_active_event = 2131231100;

        public static final int ic_back = 2131231105;

        public static final int ic_back_d4 = 2131231106;

        public static final int ic_bell_hint = 2131231107;

        /**
         * The off and on checkbox states are separate drawables with adjacent IDs (2131231115 and
         * 2131231116). Code that shows a checked state has to choose between the two names itself.
         */
        public static final int ic_checkbox_off_state = 2131231115;

        public static final int ic_checkbox_on_state = 2131231116;

        public static final int ic_class_calories = 2131231118;

        public static final int ic_class_pause = 2131231119;

        public static final int ic_class_play = 2131231120;

        public static final int ic_close = 2131231123;

        public static final int ic_completed_class = 2131231124;

        public static final int ic_complexity_active = 2131231125;

        public static final int ic_complexity_inactive = 2131231126;

        public static final int ic_contact_us = 2131231127;

        public static final int ic_cover_close = 2131231128;

        public static final int ic_delete_white_24 = 2131231129;

        public static final int ic_disable_event = 2131231132;

        public static final int ic_download = 2131231133;

        public static final int ic_fb = 2131231134;

        /**
         * ic_fi_check_circle (2131231135) and ic_fi_check_circle1 (2131231136) are two separate
         * entries. The trailing 1 is part of the name, not an index into a series.
         */
        public static final int ic_fi_check_circle = 2131231135;

        public static final int ic_fi_check_circle1 = 2131231136;

        public static final int ic_fi_plus_square = 2131231137;

        public static final int ic_fire_after_class_feedback = 2131231138;

        public static final int ic_fire_after_class_feedback_new = 2131231139;

        public static final int ic_flip = 2131231140;

        public static final int ic_friend_avatar = 2131231142;

        public static final int ic_google = 2131231143;

        public static final int ic_grad = 2131231144;

        /**
         * ic_home and ic_home_selected hold adjacent values (2131231177 and 2131231178), and so do
         * the ic_packages, ic_program and ic_statistics pairs below. In each pair the plain name
         * sorts first and is one lower, but code should name the variant it wants rather than add
         * one.
         */
        public static final int ic_home = 2131231177;

        public static final int ic_home_selected = 2131231178;

        public static final int ic_lesson_play_dark = 2131231180;

        public static final int ic_liked = 2131231181;

        public static final int ic_locked_new = 2131231182;

        public static final int ic_logo_notification = 2131231183;

        public static final int ic_next_regular = 2131231330;

        public static final int ic_packages = 2131231332;

        public static final int ic_packages_selected = 2131231333;

        public static final int ic_pause_large = 2131231334;

        public static final int ic_play_large_d4 = 2131231335;

        public static final int ic_polygon_1__1_ = 2131231336;

        public static final int ic_program = 2131231337;

        public static final int ic_program_selected = 2131231338;

        public static final int ic_remain = 2131231339;

        public static final int ic_rest_day = 2131231340;

        public static final int ic_rest_day_disabled = 2131231341;

        public static final int ic_right_arrow_white = 2131231342;

        public static final int ic_rotate = 2131231343;

        public static final int ic_search = 2131231346;

        public static final int ic_search_active2 = 2131231347;

        public static final int ic_settings = 2131231349;

        public static final int ic_share_photo = 2131231350;

        public static final int ic_speed = 2131231351;

        public static final int ic_star_after_class_feedback = 2131231352;

        public static final int ic_star_current_dark = 2131231353;

        public static final int ic_star_hint = 2131231354;

        public static final int ic_star_outline_white = 2131231355;

        public static final int ic_statistics = 2131231357;

        public static final int ic_statistics_selected = 2131231358;

        public static final int ic_time_after_class_feedback = 2131231359;

        public static final int ic_time_after_class_feedback_new = 2131231360;

        public static final int ic_trash = 2131231361;

        public static final int ic_trash_photo = 2131231362;

        public static final int ic_trophy = 2131231363;

        public static final int ic_unliked = 2131231365;

        public static final int ic_unlock = 2131231366;

        public static final int ic_volume = 2131231375;

        public static final int icon_how_trial_work_1 = 2131231376;

        public static final int icon_how_trial_work_2 = 2131231377;

        public static final int icon_how_trial_work_3 = 2131231378;

        public static final int info_filter = 2131231380;

        public static final int joined_program_edit = 2131231382;

        public static final int left_15 = 2131231383;

        public static final int lesson_gradient = 2131231384;

        public static final int lock_challenge = 2131231385;

        /**
         * long_duration_pick, middle_duration_pick and short_duration_pick belong together by name
         * yet lie far apart in value (2131231386, 2131231494, 2131231629), because text order
         * spreads them across the holder.
         */
        public static final int long_duration_pick = 2131231386;

        /**
         * The long_paywall_ drawables form one consecutive run from 2131231387 to 2131231392, six
         * entries in text order.
         */
        public static final int long_paywall_guarantee = 2131231387;

        public static final int long_paywall_post_1 = 2131231388;

        public static final int long_paywall_post_2 = 2131231389;

        public static final int long_paywall_post_3 = 2131231390;

        public static final int long_paywall_star = 2131231391;

        public static final int long_paywall_world_map = 2131231392;

        public static final int maintenance_cover = 2131231404;

        /**
         * Here the selected variant sorts first (2131231491) and the unselected one follows
         * (2131231492). That is the reverse of the ic_home style pairs, where the plain name is
         * the lower value.
         */
        public static final int menu_competition_selected = 2131231491;

        public static final int menu_competition_unselected = 2131231492;

        public static final int message = 2131231493;

        public static final int middle_duration_pick = 2131231494;

        public static final int new_feature_localization_cover = 2131231563;

        public static final int new_programs_hint_icon = 2131231564;

        public static final int no_image = 2131231565;

        public static final int pick_days_count_hint = 2131231579;

        /**
         * Only _1, _7 and _several exist for this prefix (2131231580 to 2131231582), so the
         * numbers 2 to 6 have no drawable of their own. A caller must map them onto one of the
         * three.
         */
        public static final int pick_program_days_per_week_1 = 2131231580;

        public static final int pick_program_days_per_week_7 = 2131231581;

        public static final int pick_program_days_per_week_several = 2131231582;

        public static final int play_large_bg = 2131231583;

        public static final int right_15 = 2131231625;

        public static final int search_hint_icon = 2131231626;

        public static final int share_link_competition = 2131231627;

        public static final int share_link_leaderboard = 2131231628;

        public static final int short_duration_pick = 2131231629;

        public static final int shortcut_daily = 2131231630;

        public static final int shortcut_my_class = 2131231631;

        public static final int shortcut_search = 2131231632;

        public static final int star_small = 2131231633;

        public static final int star_small_compete_outsider = 2131231634;

        /**
         * status_tab_bg, status_tab_bg_selected and status_tab_bg_unselected are three distinct
         * entries at 2131231635 to 2131231637. The unsuffixed one is a resource of its own, not an
         * alias of either state.
         */
        public static final int status_tab_bg = 2131231635;

        public static final int status_tab_bg_selected = 2131231636;

        public static final int status_tab_bg_unselected = 2131231637;

        public static final int switch_thumb = 2131231638;

        public static final int switch_track = 2131231639;

        /**
         * The tabs_hint_ drawables form a consecutive run from 2131231640 to 2131231645: five
         * icons and then tabs_hint_triangle.
         */
        public static final int tabs_hint_activity_icon = 2131231640;

        public static final int tabs_hint_home_icon = 2131231641;

        public static final int tabs_hint_lasses_icon = 2131231642;

        public static final int tabs_hint_programs_icon = 2131231643;

        public static final int tabs_hint_search_icon = 2131231644;

        public static final int tabs_hint_triangle = 2131231645;

        public static final int toolbar_search = 2131231647;

        public static final int trophy = 2131231650;

        public static final int user_avatar_placeholder = 2131231651;

        /**
         * vector_backward_15 and vector_forward_15 (2131231652, 2131231653) are a separate pair
         * from left_15 (2131231383) and right_15 (2131231625). Changing one pair does not touch
         * the other.
         */
        public static final int vector_backward_15 = 2131231652;

        public static final int vector_forward_15 = 2131231653;

        public static final int vector_splash_logo = 2131231654;

        public static final int video_thumb = 2131231655;

        public static final int welcome_background = 2131231656;

        private drawable() {
        }
    }


    /**
     * Font resource IDs: three consecutive values from 2131296256 to 2131296258. They are ordered
     * by name (black, bold, regular), not by any property of the typeface.
     */
    public static final class font {

        public static final int proximanova_black = 2131296256;

        public static final int proximanova_bold = 2131296257;

        public static final int proximanova_regular = 2131296258;

        private font() {
        }
    }


    /**
     * The only plurals resource. Its text varies with a quantity, so it is read through a
     * quantity-aware lookup such as getQuantityString rather than a plain string lookup. No string
     * entry carries the same name.
     */
    public static final class plurals {

        public static final int trial_value = 2131820547;

        private plurals() {
        }
    }


    /**
     * The only raw resource. The ID names a file packaged as-is, which is read through a stream
     * opened by this ID; the int holds none of the file's content.
     */
    public static final class raw {

        public static final int bootstrap_new = 2131886080;

        private raw() {
        }
    }


    /**
     * String resource IDs, the largest holder. Values rise in text order of the names, with gaps,
     * for example from already_subscribed (2131951681) to app_name (2131951689). Several entries
     * below form numbered or parallel series whose IDs do not match their numbers.
     */
    public static final class string {

        public static final int about = 2131951643;

        public static final int accept = 2131951644;

        public static final int activity_achievements_action = 2131951645;

        public static final int activity_achievements_title = 2131951646;

        public static final int activity_friend_action = 2131951647;

        public static final int activity_friend_info = 2131951648;

        public static final int activity_friend_title = 2131951649;

        public static final int activity_removed = 2131951650;

        public static final int activity_start_trial_hint_2 = 2131951651;

        public static final int activity_status_level = 2131951652;

        public static final int activity_status_level_max = 2131951653;

        public static final int activity_subs_title_small = 2131951654;

        public static final int activity_subs_yes_message = 2131951655;

        public static final int activity_trainings_action = 2131951656;

        public static final int activity_trainings_title = 2131951657;

        public static final int activity_want_trial_no_message = 2131951658;

        public static final int activity_want_trial_no_title = 2131951659;

        public static final int activity_want_trial_title_small = 2131951660;

        public static final int activity_want_trial_yes_badge = 2131951661;

        public static final int activity_want_trial_yes_message = 2131951662;

        public static final int activity_want_trial_yes_title = 2131951663;

        public static final int add_a_photo = 2131951664;

        public static final int add_a_photo_long = 2131951665;

        public static final int add_achievements_achievement_hint = 2131951666;

        public static final int add_achievements_title = 2131951667;

        public static final int add_image = 2131951668;

        public static final int additional_goal_1 = 2131951669;

        public static final int additional_goal_2 = 2131951670;

        public static final int additional_goal_3 = 2131951671;

        public static final int additional_goal_4 = 2131951672;

        public static final int after_class_pick_duration_message = 2131951673;

        public static final int after_class_pick_duration_title = 2131951674;

        public static final int all_downloads_title = 2131951675;

        public static final int all_favorites_title = 2131951676;

        public static final int all_label = 2131951677;

        public static final int all_new = 2131951678;

        public static final int all_photos = 2131951679;

        public static final int all_programs_canceled = 2131951680;

        public static final int already_subscribed = 2131951681;

        public static final int app_name = 2131951689;

        public static final int apple = 2131951691;

        public static final int available_classes = 2131951692;

        public static final int back = 2131951693;

        public static final int back_button = 2131951694;

        public static final int back_to_home = 2131951695;

        public static final int backward = 2131951696;

        public static final int before_class_warning = 2131951697;

        /**
         * The six bottom_menu_ strings are consecutive, from 2131951698 to 2131951703, in
         * alphabetical rather than on-screen order.
         */
        public static final int bottom_menu_activity = 2131951698;

        public static final int bottom_menu_competitions = 2131951699;

        public static final int bottom_menu_home = 2131951700;

        public static final int bottom_menu_packages = 2131951701;

        public static final int bottom_menu_programs = 2131951702;

        public static final int bottom_menu_search = 2131951703;

        public static final int build_my_routine = 2131951710;

        public static final int buy_now = 2131951711;

        public static final int camera = 2131951719;

        public static final int can_remove_video_message = 2131951720;

        public static final int can_remove_video_title = 2131951721;

        public static final int cancel = 2131951722;

        public static final int cancel_all_programs = 2131951723;

        public static final int cancel_all_programs_message = 2131951724;

        public static final int cancel_challenge = 2131951725;

        public static final int cancel_program_message = 2131951726;

        public static final int cancel_program_title = 2131951727;

        public static final int cant_compete_with_yourself_message = 2131951728;

        public static final int cant_compete_with_yourself_title = 2131951729;

        /**
         * Distinct from current_challenge_duration (2131952005); each resolves to its own text.
         */
        public static final int challenge_duration = 2131951775;

        public static final int challenges_title_item_absolute = 2131951776;

        public static final int challenges_title_item_community = 2131951777;

        public static final int challenges_title_item_flexibility = 2131951778;

        public static final int challenges_title_item_health = 2131951779;

        public static final int challenges_title_item_splits = 2131951780;

        public static final int challenges_title_item_sweat = 2131951781;

        public static final int challenging = 2131951782;

        /**
         * Three entries, message, ok and title, at 2131951783 to 2131951785. They must be
         * referenced with the change_language_confitm_ prefix exactly as spelled here.
         */
        public static final int change_language_confitm_message = 2131951783;

        public static final int change_language_confitm_ok = 2131951784;

        public static final int change_language_confitm_title = 2131951785;

        public static final int change_password = 2131951786;

        /**
         * Numbered chat_ strings exist for 11, 12, 13, 14, 15, 17, 18, 19, 20, 20_1, 21, 24 and
         * 25. chat_20 is 2131951798 and chat_20_1 is 2131951799, while 16, 22 and 23 have no
         * field, so a number-to-field mapping must leave them out.
         */
        public static final int chat_11 = 2131951790;

        public static final int chat_12 = 2131951791;

        public static final int chat_13 = 2131951792;

        public static final int chat_14 = 2131951793;

        public static final int chat_15 = 2131951794;

        public static final int chat_17 = 2131951795;

        public static final int chat_18 = 2131951796;

        public static final int chat_19 = 2131951797;

        public static final int chat_20 = 2131951798;

        public static final int chat_20_1 = 2131951799;

        public static final int chat_21 = 2131951800;

        public static final int chat_24 = 2131951801;

        public static final int chat_25 = 2131951802;

        public static final int chat_days_count = 2131951803;

        public static final int chat_days_intensity_lot = 2131951804;

        public static final int chat_days_intensity_single = 2131951805;

        /**
         * The chat_description_ series per goal: achieve_splits is a single unnumbered entry,
         * alleviate_body_aches runs 1 to 6, improve_fitness_perfomance 1 to 7, improve_health 1 to
         * 6, mobility_and_flexibility 1 to 8, reduce_stress 1 to 6 and release_stiffness 1 to 5.
         * The chat_program_ and focus_on_via_ series below use the same goal words and counts,
         * except that achieve_splits runs 1 to 3 there.
         */
        public static final int chat_description_achieve_splits = 2131951806;

        public static final int chat_description_alleviate_body_aches_1 = 2131951807;

        public static final int chat_description_alleviate_body_aches_2 = 2131951808;

        public static final int chat_description_alleviate_body_aches_3 = 2131951809;

        public static final int chat_description_alleviate_body_aches_4 = 2131951810;

        public static final int chat_description_alleviate_body_aches_5 = 2131951811;

        public static final int chat_description_alleviate_body_aches_6 = 2131951812;

        public static final int chat_description_improve_fitness_perfomance_1 = 2131951813;

        public static final int chat_description_improve_fitness_perfomance_2 = 2131951814;

        public static final int chat_description_improve_fitness_perfomance_3 = 2131951815;

        public static final int chat_description_improve_fitness_perfomance_4 = 2131951816;

        public static final int chat_description_improve_fitness_perfomance_5 = 2131951817;

        public static final int chat_description_improve_fitness_perfomance_6 = 2131951818;

        public static final int chat_description_improve_fitness_perfomance_7 = 2131951819;

        public static final int chat_description_improve_health_1 = 2131951820;

        public static final int chat_description_improve_health_2 = 2131951821;

        public static final int chat_description_improve_health_3 = 2131951822;

        public static final int chat_description_improve_health_4 = 2131951823;

        public static final int chat_description_improve_health_5 = 2131951824;

        public static final int chat_description_improve_health_6 = 2131951825;

        public static final int chat_description_mobility_and_flexibility_1 = 2131951826;

        public static final int chat_description_mobility_and_flexibility_2 = 2131951827;

        public static final int chat_description_mobility_and_flexibility_3 = 2131951828;

        public static final int chat_description_mobility_and_flexibility_4 = 2131951829;

        public static final int chat_description_mobility_and_flexibility_5 = 2131951830;

        public static final int chat_description_mobility_and_flexibility_6 = 2131951831;

        public static final int chat_description_mobility_and_flexibility_7 = 2131951832;

        public static final int chat_description_mobility_and_flexibility_8 = 2131951833;

        public static final int chat_description_reduce_stress_1 = 2131951834;

        public static final int chat_description_reduce_stress_2 = 2131951835;

        public static final int chat_description_reduce_stress_3 = 2131951836;

        public static final int chat_description_reduce_stress_4 = 2131951837;

        public static final int chat_description_reduce_stress_5 = 2131951838;

        public static final int chat_description_reduce_stress_6 = 2131951839;

        public static final int chat_description_release_stiffness_1 = 2131951840;

        public static final int chat_description_release_stiffness_2 = 2131951841;

        public static final int chat_description_release_stiffness_3 = 2131951842;

        public static final int chat_description_release_stiffness_4 = 2131951843;

        public static final int chat_description_release_stiffness_5 = 2131951844;

        /**
         * The question strings are ordered by name, not by question order: fifth is 2131951845,
         * first 2131951846, fourth 2131951847 and ninth 2131951848. There is no eighth question
         * field, and the sixth comes only as variant1 to variant3.
         */
        public static final int chat_fifth_question = 2131951845;

        public static final int chat_first_question = 2131951846;

        public static final int chat_fourth_question = 2131951847;

        public static final int chat_ninth_question = 2131951848;

        public static final int chat_onboarding_select = 2131951849;

        /**
         * chat_program_achieve_splits_1 to _3 have three numbered entries, unlike the single
         * chat_description_achieve_splits. A loop over goal entries cannot use one count for both
         * series.
         */
        public static final int chat_program_achieve_splits_1 = 2131951850;

        public static final int chat_program_achieve_splits_2 = 2131951851;

        public static final int chat_program_achieve_splits_3 = 2131951852;

        /**
         * chat_program_additional_goal_1 to _4 (2131951853 to 2131951856) are separate resources
         * from additional_goal_1 to _4 (2131951669 to 2131951672). Matching numbers do not mean
         * shared text.
         */
        public static final int chat_program_additional_goal_1 = 2131951853;

        public static final int chat_program_additional_goal_2 = 2131951854;

        public static final int chat_program_additional_goal_3 = 2131951855;

        public static final int chat_program_additional_goal_4 = 2131951856;

        public static final int chat_program_alleviate_body_aches_1 = 2131951857;

        public static final int chat_program_alleviate_body_aches_2 = 2131951858;

        public static final int chat_program_alleviate_body_aches_3 = 2131951859;

        public static final int chat_program_alleviate_body_aches_4 = 2131951860;

        public static final int chat_program_alleviate_body_aches_5 = 2131951861;

        public static final int chat_program_alleviate_body_aches_6 = 2131951862;

        public static final int chat_program_improve_fitness_perfomance_1 = 2131951863;

        public static final int chat_program_improve_fitness_perfomance_2 = 2131951864;

        public static final int chat_program_improve_fitness_perfomance_3 = 2131951865;

        public static final int chat_program_improve_fitness_perfomance_4 = 2131951866;

        public static final int chat_program_improve_fitness_perfomance_5 = 2131951867;

        public static final int chat_program_improve_fitness_perfomance_6 = 2131951868;

        public static final int chat_program_improve_fitness_perfomance_7 = 2131951869;

        public static final int chat_program_improve_health_1 = 2131951870;

        public static final int chat_program_improve_health_2 = 2131951871;

        public static final int chat_program_improve_health_3 = 2131951872;

        public static final int chat_program_improve_health_4 = 2131951873;

        public static final int chat_program_improve_health_5 = 2131951874;

        public static final int chat_program_improve_health_6 = 2131951875;

        public static final int chat_program_mobility_and_flexibility_1 = 2131951876;

        public static final int chat_program_mobility_and_flexibility_2 = 2131951877;

        public static final int chat_program_mobility_and_flexibility_3 = 2131951878;

        public static final int chat_program_mobility_and_flexibility_4 = 2131951879;

        public static final int chat_program_mobility_and_flexibility_5 = 2131951880;

        public static final int chat_program_mobility_and_flexibility_6 = 2131951881;

        public static final int chat_program_mobility_and_flexibility_7 = 2131951882;

        public static final int chat_program_mobility_and_flexibility_8 = 2131951883;

        public static final int chat_program_reduce_stress_1 = 2131951884;

        public static final int chat_program_reduce_stress_2 = 2131951885;

        public static final int chat_program_reduce_stress_3 = 2131951886;

        public static final int chat_program_reduce_stress_4 = 2131951887;

        public static final int chat_program_reduce_stress_5 = 2131951888;

        public static final int chat_program_reduce_stress_6 = 2131951889;

        public static final int chat_program_release_stiffness_1 = 2131951890;

        public static final int chat_program_release_stiffness_2 = 2131951891;

        public static final int chat_program_release_stiffness_3 = 2131951892;

        public static final int chat_program_release_stiffness_4 = 2131951893;

        public static final int chat_program_release_stiffness_5 = 2131951894;

        public static final int chat_second_question = 2131951895;

        public static final int chat_seventh_question = 2131951896;

        public static final int chat_sixth_question_variant1 = 2131951897;

        public static final int chat_sixth_question_variant2 = 2131951898;

        public static final int chat_sixth_question_variant3 = 2131951899;

        public static final int chat_tenth_question = 2131951900;

        public static final int chat_third_question = 2131951901;

        public static final int choose = 2131951902;

        public static final int choose_a_date = 2131951903;

        public static final int choose_your_level_small = 2131951904;

        public static final int class_result_competition = 2131951905;

        public static final int class_result_title = 2131951906;

        public static final int close = 2131951908;

        public static final int code = 2131951911;

        public static final int compete_invites = 2131951954;

        public static final int competition = 2131951955;

        public static final int competition_already_contain_message = 2131951956;

        public static final int competition_already_contain_title = 2131951957;

        public static final int competition_completed_name = 2131951958;

        public static final int competition_details_condition = 2131951959;

        public static final int competition_finished_action = 2131951960;

        /**
         * The three competition_finished_result_ variants (classes, points, time) are consecutive
         * at 2131951961 to 2131951963. A caller chooses among them; nothing here links a variant
         * to a competition type.
         */
        public static final int competition_finished_result_classes = 2131951961;

        public static final int competition_finished_result_points = 2131951962;

        public static final int competition_finished_result_time = 2131951963;

        public static final int competition_finished_title = 2131951964;

        public static final int competition_info_message = 2131951965;

        public static final int competition_info_title = 2131951966;

        public static final int competition_invite_accepted_message = 2131951967;

        public static final int competition_invite_accepted_title = 2131951968;

        public static final int competition_invite_dates = 2131951969;

        public static final int competition_invite_dialog_title = 2131951970;

        public static final int competition_invite_hint = 2131951971;

        public static final int competition_invite_users_count = 2131951972;

        public static final int competition_new_started_message = 2131951973;

        public static final int competition_new_started_title = 2131951974;

        public static final int competitions = 2131951975;

        public static final int competitions_tab_history_title = 2131951976;

        public static final int competitions_tab_invites_title = 2131951977;

        public static final int completed = 2131951978;

        /**
         * completed_program_action and completed_program_message each have a _sweat_mode twin with
         * the next ID. The other completed_program_ strings (extra_points, skip, subtitle, title)
         * have no such twin.
         */
        public static final int completed_program_action = 2131951979;

        public static final int completed_program_action_sweat_mode = 2131951980;

        public static final int completed_program_extra_points = 2131951981;

        public static final int completed_program_message = 2131951982;

        public static final int completed_program_message_sweat_mode = 2131951983;

        public static final int completed_program_skip = 2131951984;

        public static final int completed_program_subtitle = 2131951985;

        public static final int completed_program_title = 2131951986;

        public static final int contact_us = 2131951987;

        public static final int contact_us_confirm_send_message = 2131951988;

        public static final int contact_us_confirm_send_positive_button = 2131951989;

        public static final int contact_us_confirm_send_title = 2131951990;

        public static final int contact_us_message = 2131951991;

        public static final int contact_us_success = 2131951992;

        public static final int continue_label = 2131951993;

        public static final int create_account_hint = 2131951994;

        public static final int create_competition_end_date = 2131951995;

        public static final int create_competition_hint = 2131951996;

        public static final int create_competition_message = 2131951997;

        public static final int create_competition_start = 2131951998;

        public static final int create_competition_start_date = 2131951999;

        public static final int create_competition_title = 2131952000;

        public static final int created_competition_action = 2131952001;

        public static final int created_competition_hint = 2131952002;

        public static final int created_competition_message = 2131952003;

        public static final int current_challenge_duration = 2131952005;

        public static final int daily_stretch = 2131952006;

        public static final int decline = 2131952007;

        public static final int delete_all_downloaded_videos = 2131952012;

        public static final int delete_all_downloaded_videos_message = 2131952013;

        public static final int delete_all_downloaded_videos_title = 2131952014;

        public static final int delete_button = 2131952015;

        public static final int delete_dialog_cancel_subs_title = 2131952016;

        public static final int delete_dialog_delete_ok = 2131952017;

        public static final int delete_dialog_go_to_store_title = 2131952018;

        public static final int delete_dialog_ios_subscription = 2131952019;

        public static final int delete_dialog_success = 2131952020;

        public static final int delete_dialog_title = 2131952021;

        public static final int delete_dialog_too_many_subscriptions = 2131952022;

        public static final int delete_event_message = 2131952023;

        public static final int delete_event_title = 2131952024;

        public static final int delete_photo_warning = 2131952025;

        public static final int details = 2131952026;

        /**
         * discount_message_1 and discount_message_2 each come as a points and a title pair
         * (2131952027 to 2131952030). Grouped by number, they pair as points/title per message.
         */
        public static final int discount_message_1_points = 2131952027;

        public static final int discount_message_1_title = 2131952028;

        public static final int discount_message_2_points = 2131952029;

        public static final int discount_message_2_title = 2131952030;

        public static final int discount_offer_action = 2131952031;

        public static final int discount_offer_title = 2131952032;

        public static final int discount_toolbar_button = 2131952033;

        /**
         * do_not_have_account_part_1 and part_2 are two separate strings (2131952034, 2131952035).
         * Joining them into one sentence is left to the caller.
         */
        public static final int do_not_have_account_part_1 = 2131952034;

        public static final int do_not_have_account_part_2 = 2131952035;

        public static final int don_t_show_this_again = 2131952036;

        public static final int don_t_track = 2131952037;

        public static final int done = 2131952038;

        public static final int dont_have_active_subscriptions = 2131952039;

        public static final int durations_no_variant = 2131952041;

        public static final int edit_profile = 2131952042;

        public static final int edit_profile_add_photo = 2131952043;

        public static final int edit_profile_change_password = 2131952044;

        public static final int edit_profile_effects_password_changed = 2131952045;

        public static final int edit_profile_effects_profile_saved = 2131952046;

        public static final int edit_profile_hint_birthday = 2131952047;

        public static final int edit_profile_hint_email = 2131952048;

        public static final int edit_profile_hint_height = 2131952049;

        public static final int edit_profile_hint_name = 2131952050;

        public static final int edit_profile_hint_track_calories = 2131952051;

        public static final int edit_profile_hint_weight = 2131952052;

        public static final int edit_profile_sex_title_female = 2131952053;

        public static final int edit_profile_sex_title_male = 2131952054;

        public static final int edit_profile_sex_title_other = 2131952055;

        public static final int edit_profile_title = 2131952056;

        public static final int email = 2131952057;

        public static final int email_restore_success = 2131952058;

        public static final int enter_your_email_below = 2131952059;

        public static final int error = 2131952060;

        /**
         * The event_meta_ strings exist as _2, _2_tutorial and _3, with no _1. _2_tutorial sorts
         * between _2 and _3, at 2131952082.
         */
        public static final int event_day_number = 2131952080;

        public static final int event_meta_2 = 2131952081;

        public static final int event_meta_2_tutorial = 2131952082;

        public static final int event_meta_3 = 2131952083;

        public static final int event_rest_day = 2131952084;

        public static final int expired_competition_invite_dialog_message = 2131952137;

        public static final int expired_competition_invite_dialog_negative_button = 2131952138;

        public static final int expired_competition_invite_dialog_positive_button = 2131952139;

        public static final int faq = 2131952145;

        public static final int favorite = 2131952146;

        public static final int fb_login_protocol_scheme = 2131952147;

        public static final int feedback_after_class_decrease_message = 2131952149;

        public static final int feedback_after_class_increase_message = 2131952150;

        public static final int feedback_after_class_sorry = 2131952151;

        public static final int feedback_after_class_switch_to_recommendation = 2131952152;

        public static final int filter_clear_action = 2131952153;

        /**
         * The class filter uses filter_difficulty_abs_beginner, while the program filter at
         * filter_program_difficulty_absolute_beginner (2131952166) uses a longer word. The two
         * series differ in spelling, so names cannot be built from one another by swapping
         * prefixes.
         */
        public static final int filter_difficulty_abs_beginner = 2131952154;

        public static final int filter_difficulty_advanced = 2131952155;

        public static final int filter_difficulty_beginner = 2131952156;

        public static final int filter_difficulty_intermediate = 2131952157;

        /**
         * Three separate duration triplets exist: filter_duration_classes_label_,
         * filter_duration_programs_label_ (2131952161 to 2131952163) and filter_program_duration_
         * (2131952170 to 2131952172), each with long, medium and short.
         */
        public static final int filter_duration_classes_label_long = 2131952158;

        public static final int filter_duration_classes_label_medium = 2131952159;

        public static final int filter_duration_classes_label_short = 2131952160;

        public static final int filter_duration_programs_label_long = 2131952161;

        public static final int filter_duration_programs_label_medium = 2131952162;

        public static final int filter_duration_programs_label_short = 2131952163;

        public static final int filter_hint_equipments = 2131952164;

        public static final int filter_main_action = 2131952165;

        public static final int filter_program_difficulty_absolute_beginner = 2131952166;

        public static final int filter_program_difficulty_advanced = 2131952167;

        public static final int filter_program_difficulty_beginner = 2131952168;

        public static final int filter_program_difficulty_intermediate = 2131952169;

        public static final int filter_program_duration_long = 2131952170;

        public static final int filter_program_duration_medium = 2131952171;

        public static final int filter_program_duration_short = 2131952172;

        /**
         * The result-count strings come in empty, few and single forms, each with a _programs
         * twin. A third set, programs_filter_result_count_ (2131952706 to 2131952708), exists with
         * its own IDs. Being plain strings rather than plurals, the choice among forms is made by
         * the caller.
         */
        public static final int filter_result_count_empty = 2131952173;

        public static final int filter_result_count_empty_programs = 2131952174;

        public static final int filter_result_count_few = 2131952175;

        public static final int filter_result_count_few_programs = 2131952176;

        public static final int filter_result_count_single = 2131952177;

        public static final int filter_result_count_single_programs = 2131952178;

        public static final int filter_result_title_classes = 2131952179;

        public static final int filter_result_title_programs = 2131952180;

        public static final int filter_subtitle_difficulty = 2131952181;

        public static final int filter_subtitle_difficulty_programs = 2131952182;

        public static final int filter_subtitle_duration = 2131952183;

        public static final int filter_subtitle_equipments = 2131952184;

        public static final int filter_subtitle_trainers = 2131952185;

        public static final int filter_title = 2131952186;

        /**
         * The focus_on_via_ series follows the chat_program_ counts per goal. Its extra
         * focus_on_via_improve_fitness_perfomance_hint (2131952204) sorts after _7 because letters
         * follow digits.
         */
        public static final int focus_on_via_achieve_splits_1 = 2131952188;

        public static final int focus_on_via_achieve_splits_2 = 2131952189;

        public static final int focus_on_via_achieve_splits_3 = 2131952190;

        public static final int focus_on_via_alleviate_body_aches_1 = 2131952191;

        public static final int focus_on_via_alleviate_body_aches_2 = 2131952192;

        public static final int focus_on_via_alleviate_body_aches_3 = 2131952193;

        public static final int focus_on_via_alleviate_body_aches_4 = 2131952194;

        public static final int focus_on_via_alleviate_body_aches_5 = 2131952195;

        public static final int focus_on_via_alleviate_body_aches_6 = 2131952196;

        public static final int focus_on_via_improve_fitness_perfomance_1 = 2131952197;

        public static final int focus_on_via_improve_fitness_perfomance_2 = 2131952198;

        public static final int focus_on_via_improve_fitness_perfomance_3 = 2131952199;

        public static final int focus_on_via_improve_fitness_perfomance_4 = 2131952200;

        public static final int focus_on_via_improve_fitness_perfomance_5 = 2131952201;

        public static final int focus_on_via_improve_fitness_perfomance_6 = 2131952202;

        public static final int focus_on_via_improve_fitness_perfomance_7 = 2131952203;

        public static final int focus_on_via_improve_fitness_perfomance_hint = 2131952204;

        public static final int focus_on_via_improve_health_1 = 2131952205;

        public static final int focus_on_via_improve_health_2 = 2131952206;

        public static final int focus_on_via_improve_health_3 = 2131952207;

        public static final int focus_on_via_improve_health_4 = 2131952208;

        public static final int focus_on_via_improve_health_5 = 2131952209;

        public static final int focus_on_via_improve_health_6 = 2131952210;

        public static final int focus_on_via_mobility_and_flexibility_1 = 2131952211;

        public static final int focus_on_via_mobility_and_flexibility_2 = 2131952212;

        public static final int focus_on_via_mobility_and_flexibility_3 = 2131952213;

        public static final int focus_on_via_mobility_and_flexibility_4 = 2131952214;

        public static final int focus_on_via_mobility_and_flexibility_5 = 2131952215;

        public static final int focus_on_via_mobility_and_flexibility_6 = 2131952216;

        public static final int focus_on_via_mobility_and_flexibility_7 = 2131952217;

        public static final int focus_on_via_mobility_and_flexibility_8 = 2131952218;

        public static final int focus_on_via_reduce_stress_1 = 2131952219;

        public static final int focus_on_via_reduce_stress_2 = 2131952220;

        public static final int focus_on_via_reduce_stress_3 = 2131952221;

        public static final int focus_on_via_reduce_stress_4 = 2131952222;

        public static final int focus_on_via_reduce_stress_5 = 2131952223;

        public static final int focus_on_via_reduce_stress_6 = 2131952224;

        public static final int focus_on_via_release_stiffness_1 = 2131952225;

        public static final int focus_on_via_release_stiffness_2 = 2131952226;

        public static final int focus_on_via_release_stiffness_3 = 2131952227;

        public static final int focus_on_via_release_stiffness_4 = 2131952228;

        public static final int focus_on_via_release_stiffness_5 = 2131952229;

        public static final int forgot_your_password = 2131952230;

        public static final int forgot_your_password_small = 2131952231;

        public static final int forward = 2131952232;

        public static final int fragment_calculate_calories_message = 2131952233;

        public static final int fragment_calculate_calories_title = 2131952234;

        public static final int fragment_free_classes_title = 2131952235;

        public static final int fragment_track_calories_title = 2131952236;

        public static final int fragment_trainings_title = 2131952237;

        public static final int friends = 2131952238;

        public static final int gallery = 2131952239;

        public static final int get_1_year_access_to_all_class_packages_non_the_stretchit_website_and_the_app_nfor_just = 2131952241;

        public static final int get_my_class = 2131952242;

        public static final int get_my_first_class = 2131952243;

        public static final int get_my_program = 2131952244;

        public static final int google = 2131952245;

        public static final int google_fit_checkbox = 2131952249;

        public static final int google_fit_checkbox_hint = 2131952250;

        public static final int google_fit_popup_button_ok = 2131952251;

        public static final int google_fit_popup_message = 2131952252;

        public static final int google_fit_popup_title = 2131952253;

        public static final int got_it = 2131952255;

        public static final int great = 2131952256;

        public static final int height = 2131952257;

        /**
         * help_me_duplicate_program_ has a first set (message, negative_button, positive_button,
         * title) and a _confirm_ set with the same four parts. The _confirm_ names sort first, so
         * they take the lower IDs, 2131952258 to 2131952261.
         */
        public static final int help_me_duplicate_program_confirm_message = 2131952258;

        public static final int help_me_duplicate_program_confirm_negative_button = 2131952259;

        public static final int help_me_duplicate_program_confirm_positive_button = 2131952260;

        public static final int help_me_duplicate_program_confirm_title = 2131952261;

        public static final int help_me_duplicate_program_message = 2131952262;

        public static final int help_me_duplicate_program_negative_button = 2131952263;

        public static final int help_me_duplicate_program_positive_button = 2131952264;

        public static final int help_me_duplicate_program_title = 2131952265;

        /**
         * Steps 2 to 5 exist for help_me_generate_animation_step_, with no step 1.
         */
        public static final int help_me_generate_animation_step_2 = 2131952266;

        public static final int help_me_generate_animation_step_3 = 2131952267;

        public static final int help_me_generate_animation_step_4 = 2131952268;

        public static final int help_me_generate_animation_step_5 = 2131952269;

        public static final int help_me_more_pick_hint = 2131952270;

        /**
         * The days_ values run from 7 to 91 in steps of 7, thirteen entries. Text order puts _7
         * after _63: days_63 is 2131952278, days_7 is 2131952279 and days_70 is 2131952280.
         * Turning a day count into a field therefore needs a name-by-name mapping, and a count
         * that is not a multiple of 7 in that range has no entry.
         */
        public static final int help_me_pick_days_hint_message_days_14 = 2131952271;

        public static final int help_me_pick_days_hint_message_days_21 = 2131952272;

        public static final int help_me_pick_days_hint_message_days_28 = 2131952273;

        public static final int help_me_pick_days_hint_message_days_35 = 2131952274;

        public static final int help_me_pick_days_hint_message_days_42 = 2131952275;

        public static final int help_me_pick_days_hint_message_days_49 = 2131952276;

        public static final int help_me_pick_days_hint_message_days_56 = 2131952277;

        public static final int help_me_pick_days_hint_message_days_63 = 2131952278;

        public static final int help_me_pick_days_hint_message_days_7 = 2131952279;

        public static final int help_me_pick_days_hint_message_days_70 = 2131952280;

        public static final int help_me_pick_days_hint_message_days_77 = 2131952281;

        public static final int help_me_pick_days_hint_message_days_84 = 2131952282;

        public static final int help_me_pick_days_hint_message_days_91 = 2131952283;

        /**
         * The title series covers the same thirteen day counts as the message series, in the same
         * text order, from days_14 (2131952284) to days_91 (2131952296).
         */
        public static final int help_me_pick_days_hint_title_days_14 = 2131952284;

        public static final int help_me_pick_days_hint_title_days_21 = 2131952285;

        public static final int help_me_pick_days_hint_title_days_28 = 2131952286;

        public static final int help_me_pick_days_hint_title_days_35 = 2131952287;

        public static final int help_me_pick_days_hint_title_days_42 = 2131952288;

        public static final int help_me_pick_days_hint_title_days_49 = 2131952289;

        public static final int help_me_pick_days_hint_title_days_56 = 2131952290;

        public static final int help_me_pick_days_hint_title_days_63 = 2131952291;

        public static final int help_me_pick_days_hint_title_days_7 = 2131952292;

        public static final int help_me_pick_days_hint_title_days_70 = 2131952293;

        public static final int help_me_pick_days_hint_title_days_77 = 2131952294;

        public static final int help_me_pick_days_hint_title_days_84 = 2131952295;

        public static final int help_me_pick_days_hint_title_days_91 = 2131952296;

        /**
         * With single-digit suffixes 1 to 7, text order matches numeric order here: message_days_1
         * is 2131952297 and message_days_7 is 2131952303. The title series follows the same
         * pattern at 2131952304 to 2131952310.
         */
        public static final int help_me_pick_days_per_week_hint_message_days_1 = 2131952297;

        public static final int help_me_pick_days_per_week_hint_message_days_2 = 2131952298;

        public static final int help_me_pick_days_per_week_hint_message_days_3 = 2131952299;

        public static final int help_me_pick_days_per_week_hint_message_days_4 = 2131952300;

        public static final int help_me_pick_days_per_week_hint_message_days_5 = 2131952301;

        public static final int help_me_pick_days_per_week_hint_message_days_6 = 2131952302;

        public static final int help_me_pick_days_per_week_hint_message_days_7 = 2131952303;

        public static final int help_me_pick_days_per_week_hint_title_days_1 = 2131952304;

        public static final int help_me_pick_days_per_week_hint_title_days_2 = 2131952305;

        public static final int help_me_pick_days_per_week_hint_title_days_3 = 2131952306;

        public static final int help_me_pick_days_per_week_hint_title_days_4 = 2131952307;

        public static final int help_me_pick_days_per_week_hint_title_days_5 = 2131952308;

        public static final int help_me_pick_days_per_week_hint_title_days_6 = 2131952309;

        public static final int help_me_pick_days_per_week_hint_title_days_7 = 2131952310;

        public static final int help_me_pick_days_picker_title = 2131952311;

        public static final int help_me_pick_days_title = 2131952312;

        public static final int help_me_pick_duration_hint = 2131952313;

        public static final int help_me_pick_duration_title = 2131952314;

        public static final int help_me_pick_intensity_title = 2131952315;

        public static final int help_me_pick_trainers_hint = 2131952316;

        public static final int help_me_pick_trainers_title = 2131952317;

        public static final int help_me_reminders_title = 2131952318;

        public static final int help_me_set_date = 2131952319;

        public static final int help_me_set_time = 2131952320;

        /**
         * helpme_long_label, helpme_medium_label and helpme_short_label form one triplet.
         * long_label (2131952392), medium_label (2131952470) and short_label (2131952775) are a
         * second, separate triplet, spread apart by text order.
         */
        public static final int helpme_long_label = 2131952321;

        public static final int helpme_medium_label = 2131952322;

        public static final int helpme_short_label = 2131952323;

        public static final int home_downloaded_more = 2131952325;

        public static final int home_downloaded_title = 2131952326;

        public static final int home_favorites_more = 2131952327;

        public static final int home_favorites_title = 2131952328;

        public static final int home_program_start = 2131952329;

        public static final int home_program_start_on = 2131952330;

        public static final int hours = 2131952331;

        public static final int how_hard_was_it = 2131952332;

        /**
         * Three numbered sections each have a message and a title, and how_trial_work_title stands
         * alone after them. This matches the three icon_how_trial_work_ drawables in count.
         */
        public static final int how_trial_work_section_1_message = 2131952333;

        public static final int how_trial_work_section_1_title = 2131952334;

        public static final int how_trial_work_section_2_message = 2131952335;

        public static final int how_trial_work_section_2_title = 2131952336;

        public static final int how_trial_work_section_3_message = 2131952337;

        public static final int how_trial_work_section_3_title = 2131952338;

        public static final int how_trial_work_title = 2131952339;

        public static final int invite_accepted_action = 2131952349;

        /**
         * invite_accepted_message_many, _one and _two are plain strings, not a plurals entry, so
         * the caller picks one by count. Text order makes many the lowest ID (2131952350), then
         * one and two.
         */
        public static final int invite_accepted_message_many = 2131952350;

        public static final int invite_accepted_message_one = 2131952351;

        public static final int invite_accepted_message_two = 2131952352;

        public static final int invite_accepted_title = 2131952353;

        public static final int invite_competition_dialog_message = 2131952354;

        public static final int invite_friend_to_competition_preview = 2131952355;

        public static final int invite_friends_link = 2131952356;

        public static final int invite_message_to_friend = 2131952357;

        public static final int invite_share_dialog_title = 2131952358;

        public static final int item_delete_account = 2131952359;

        public static final int item_notifications_competitions = 2131952360;

        public static final int item_notifications_news = 2131952361;

        public static final int item_notifications_trainings = 2131952362;

        public static final int join_a_challenge = 2131952364;

        public static final int join_now = 2131952365;

        public static final int joined_challenge_progress = 2131952366;

        public static final int joined_program_thanks_message = 2131952367;

        public static final int languages = 2131952368;

        public static final int leaderboard_completed = 2131952369;

        public static final int leaderboard_copy_description = 2131952370;

        public static final int leaderboard_share_description = 2131952371;

        public static final int lesson_card_access_description = 2131952372;

        public static final int lesson_card_cover_description = 2131952373;

        public static final int lesson_not_found = 2131952374;

        public static final int level = 2131952375;

        public static final int like_description = 2131952376;

        public static final int link_copied = 2131952377;

        public static final int locked_content = 2131952382;

        public static final int locked_message_error = 2131952383;

        public static final int log_in = 2131952384;

        public static final int log_in_with = 2131952385;

        public static final int log_in_with_email = 2131952386;

        public static final int login_one_word = 2131952387;

        public static final int logotype_description = 2131952388;

        public static final int logout = 2131952389;

        public static final int logout_dialog_message = 2131952390;

        public static final int logout_dialog_title = 2131952391;

        public static final int long_label = 2131952392;

        /**
         * The long_paywall_ strings include comments_comment_1 to _3 with comments_short_1 to _3,
         * and news_comment_1 to _3 with news_short_1 to _3. In each group the comment_ entries
         * sort before the short_ ones.
         */
        public static final int long_paywall_5_star = 2131952393;

        public static final int long_paywall_92_percent = 2131952394;

        public static final int long_paywall_comments_comment_1 = 2131952395;

        public static final int long_paywall_comments_comment_2 = 2131952396;

        public static final int long_paywall_comments_comment_3 = 2131952397;

        public static final int long_paywall_comments_short_1 = 2131952398;

        public static final int long_paywall_comments_short_2 = 2131952399;

        public static final int long_paywall_comments_short_3 = 2131952400;

        public static final int long_paywall_give_a_try = 2131952401;

        public static final int long_paywall_join_community = 2131952402;

        public static final int long_paywall_money_back = 2131952403;

        public static final int long_paywall_news_comment_1 = 2131952404;

        public static final int long_paywall_news_comment_2 = 2131952405;

        public static final int long_paywall_news_comment_3 = 2131952406;

        public static final int long_paywall_news_short_1 = 2131952407;

        public static final int long_paywall_news_short_2 = 2131952408;

        public static final int long_paywall_news_short_3 = 2131952409;

        public static final int long_paywall_our_goals = 2131952410;

        public static final int long_paywall_our_promise = 2131952411;

        public static final int long_paywall_read_article = 2131952412;

        public static final int long_paywall_stretchit_can = 2131952413;

        public static final int long_paywall_subs_benefits = 2131952414;

        public static final int long_paywall_user_counts = 2131952415;

        public static final int long_paywall_we_believe = 2131952416;

        public static final int long_paywall_world_map = 2131952417;

        public static final int manage_in_itunes = 2131952434;

        public static final int manage_in_play_market = 2131952435;

        public static final int manage_v2_date = 2131952436;

        public static final int manage_v2_description = 2131952437;

        public static final int manage_v2_time = 2131952438;

        public static final int manage_v2_title = 2131952439;

        public static final int manage_your_challenge = 2131952440;

        public static final int medium_label = 2131952470;

        public static final int message = 2131952471;

        public static final int message_locked_user = 2131952472;

        public static final int minutes = 2131952473;

        public static final int monthly = 2131952474;

        public static final int new_classes = 2131952572;

        public static final int new_classes_title = 2131952573;

        public static final int new_competitions_tab_hint_message = 2131952574;

        public static final int new_programs_hint_message = 2131952575;

        public static final int new_programs_hint_title = 2131952576;

        public static final int new_search_location_hint_message = 2131952577;

        public static final int new_search_location_hint_message_new = 2131952578;

        public static final int next = 2131952579;

        public static final int next_classes_2 = 2131952580;

        public static final int no = 2131952581;

        public static final int no_classes_found = 2131952582;

        public static final int no_connection_message = 2131952583;

        public static final int no_durations_variants_dialog_message = 2131952584;

        public static final int no_friends_have_accepted_the_invite = 2131952585;

        public static final int no_props = 2131952586;

        public static final int no_props_required = 2131952587;

        public static final int no_results = 2131952588;

        public static final int no_trainers_variants_dialog_message = 2131952589;

        public static final int no_variants_dialog_title = 2131952590;

        public static final int not_contain_required_level_sweat_dialog_message = 2131952591;

        public static final int not_contain_required_level_sweat_dialog_title = 2131952592;

        public static final int not_found_program = 2131952593;

        public static final int not_joined_program_not_found = 2131952594;

        public static final int not_joined_program_start_community = 2131952595;

        public static final int not_joined_program_start_individual = 2131952596;

        public static final int not_now = 2131952597;

        public static final int notifications_screen_title = 2131952601;

        public static final int offline_message_this_class = 2131952602;

        public static final int offline_message_this_package = 2131952603;

        public static final int offline_title = 2131952604;

        public static final int on_boarding_title_familiar = 2131952605;

        public static final int on_boarding_title_flexible = 2131952606;

        public static final int on_boarding_title_focus = 2131952607;

        public static final int on_boarding_title_goal = 2131952608;

        public static final int on_boarding_title_regimen = 2131952609;

        public static final int or = 2131952611;

        public static final int package_info = 2131952612;

        public static final int package_not_fount = 2131952613;

        public static final int packages_item_info_long = 2131952614;

        public static final int packages_item_info_short = 2131952615;

        public static final int password = 2131952616;

        public static final int paywall_footer_subscriptions = 2131952622;

        public static final int paywall_year_per_month = 2131952623;

        public static final int per_year = 2131952624;

        /**
         * Six period_ strings exist (day, month, unknown, week, year, year_annual), with
         * period_unknown between month and week by name.
         */
        public static final int period_day = 2131952625;

        public static final int period_month = 2131952626;

        public static final int period_unknown = 2131952627;

        public static final int period_week = 2131952628;

        public static final int period_year = 2131952629;

        public static final int period_year_annual = 2131952630;

        public static final int permission_rationale_message = 2131952634;

        public static final int permission_settings_message = 2131952635;

        public static final int photo_details_image_description = 2131952636;

        public static final int photo_details_removed = 2131952637;

        public static final int photo_details_share_description = 2131952638;

        public static final int photo_details_share_image = 2131952639;

        public static final int photo_details_title = 2131952640;

        public static final int photo_time = 2131952641;

        public static final int pick_a_date = 2131952642;

        public static final int play = 2131952646;

        public static final int play_market_review_dialog_message = 2131952647;

        public static final int play_market_review_dialog_title = 2131952648;

        public static final int player_back_15_description = 2131952649;

        public static final int player_config_flip_flipped = 2131952650;

        public static final int player_config_flip_original = 2131952651;

        public static final int player_config_flip_title = 2131952652;

        public static final int player_config_speed_normal = 2131952653;

        public static final int player_config_speed_title = 2131952654;

        public static final int player_config_volume_title = 2131952655;

        public static final int player_fullscreen = 2131952656;

        public static final int player_next_15_description = 2131952657;

        public static final int player_play_pause_description = 2131952658;

        public static final int player_settings_description = 2131952659;

        public static final int please_read = 2131952660;

        /**
         * point_status_ has points_1 to _6 and single point_ entries for 2_2, 3, 5, 6 and 7, each
         * followed by a _hint twin with the next ID.
         */
        public static final int point_status_more_than = 2131952661;

        public static final int point_status_point_2_2 = 2131952662;

        public static final int point_status_point_2_2_hint = 2131952663;

        public static final int point_status_point_3 = 2131952664;

        public static final int point_status_point_3_hint = 2131952665;

        public static final int point_status_point_5 = 2131952666;

        public static final int point_status_point_5_hint = 2131952667;

        public static final int point_status_point_6 = 2131952668;

        public static final int point_status_point_6_hint = 2131952669;

        public static final int point_status_point_7 = 2131952670;

        public static final int point_status_point_7_hint = 2131952671;

        public static final int point_status_points_1 = 2131952672;

        public static final int point_status_points_2 = 2131952673;

        public static final int point_status_points_3 = 2131952674;

        public static final int point_status_points_4 = 2131952675;

        public static final int point_status_points_5 = 2131952676;

        public static final int point_status_points_6 = 2131952677;

        /**
         * status_1 to _18 follow text order: status_1 is 2131952678, status_10 is 2131952679,
         * status_18 is 2131952687, then status_2 is 2131952688 and status_9 is 2131952695. A level
         * number must be mapped to its name, not added to the first ID.
         */
        public static final int point_status_status_1 = 2131952678;

        public static final int point_status_status_10 = 2131952679;

        public static final int point_status_status_11 = 2131952680;

        public static final int point_status_status_12 = 2131952681;

        public static final int point_status_status_13 = 2131952682;

        public static final int point_status_status_14 = 2131952683;

        public static final int point_status_status_15 = 2131952684;

        public static final int point_status_status_16 = 2131952685;

        public static final int point_status_status_17 = 2131952686;

        public static final int point_status_status_18 = 2131952687;

        public static final int point_status_status_2 = 2131952688;

        public static final int point_status_status_3 = 2131952689;

        public static final int point_status_status_4 = 2131952690;

        public static final int point_status_status_5 = 2131952691;

        public static final int point_status_status_6 = 2131952692;

        public static final int point_status_status_7 = 2131952693;

        public static final int point_status_status_8 = 2131952694;

        public static final int point_status_status_9 = 2131952695;

        /**
         * points (2131952696), points_c (2131952697) and stat_points (2131952804) are three
         * separate strings, and each resolves independently.
         */
        public static final int points = 2131952696;

        public static final int points_c = 2131952697;

        public static final int problem_dialog_confirm_cancel_program = 2131952698;

        public static final int problem_dialog_secondary_action = 2131952699;

        public static final int problem_dialog_title = 2131952700;

        public static final int problem_dialog_too_easy_message = 2131952701;

        public static final int problem_dialog_too_hard_message = 2131952702;

        public static final int program_schedule_time_action = 2131952703;

        public static final int program_schedule_time_message = 2131952704;

        public static final int program_schedule_time_title = 2131952705;

        /**
         * A separate set from filter_result_count_*_programs above, with its own IDs. Changing the
         * text of one set leaves the other unchanged.
         */
        public static final int programs_filter_result_count_empty = 2131952706;

        public static final int programs_filter_result_count_few = 2131952707;

        public static final int programs_filter_result_count_single = 2131952708;

        public static final int progress_photos = 2131952709;

        public static final int props = 2131952711;

        public static final int pt_popup_message = 2131952712;

        public static final int purchase_disclaimer = 2131952713;

        public static final int push_notifications = 2131952714;

        public static final int push_notifications_message = 2131952715;

        public static final int quize_do_next_title = 2131952716;

        /**
         * registration_footer has part1 and part2 with no underscore before the digit, while
         * registration_privacy_part_1 to _4 use one. Names must be written as they stand, since
         * the two styles are not interchangeable.
         */
        public static final int registration_footer = 2131952719;

        public static final int registration_footer_part1 = 2131952720;

        public static final int registration_footer_part2 = 2131952721;

        public static final int registration_privacy_part_1 = 2131952722;

        public static final int registration_privacy_part_2 = 2131952723;

        public static final int registration_privacy_part_3 = 2131952724;

        public static final int registration_privacy_part_4 = 2131952725;

        public static final int registration_service_hint = 2131952726;

        public static final int registration_title = 2131952727;

        public static final int reminders_are_off = 2131952728;

        public static final int remove_account_dialog_message_1 = 2131952729;

        public static final int remove_account_dialog_message_2 = 2131952730;

        public static final int remove_achievements_message = 2131952731;

        public static final int remove_achievements_title = 2131952732;

        public static final int remove_friend_message = 2131952733;

        public static final int remove_friend_title = 2131952734;

        public static final int report_an_achievement = 2131952735;

        public static final int request_reset_link = 2131952736;

        public static final int rest_day_dialog_message = 2131952737;

        public static final int rest_day_dialog_title = 2131952738;

        public static final int restart_program = 2131952739;

        public static final int restore = 2131952740;

        public static final int restore_purchase = 2131952741;

        public static final int restored_alert_message = 2131952742;

        public static final int restored_alert_title = 2131952743;

        public static final int sale = 2131952744;

        public static final int save = 2131952745;

        public static final int save_badge = 2131952746;

        public static final int schedule_your_class = 2131952747;

        public static final int schedule_your_next_training = 2131952748;

        public static final int scheduled_classes = 2131952749;

        public static final int scheduled_lesson_template = 2131952750;

        public static final int screen_achievements_title = 2131952751;

        public static final int search_description = 2131952752;

        public static final int search_filter = 2131952753;

        public static final int search_hint_classes_edit_placeholder = 2131952754;

        public static final int search_hint_message = 2131952755;

        public static final int search_popular_classes = 2131952757;

        public static final int search_popular_programs = 2131952758;

        public static final int search_recent = 2131952759;

        public static final int search_result_classes = 2131952760;

        public static final int search_result_programs = 2131952761;

        public static final int see_all = 2131952765;

        public static final int see_less = 2131952766;

        public static final int see_more = 2131952767;

        public static final int send = 2131952769;

        public static final int set_reminders = 2131952770;

        public static final int setting_notifications_item = 2131952771;

        public static final int setting_trainings_item = 2131952772;

        public static final int settings = 2131952773;

        public static final int settings_app_version = 2131952774;

        public static final int short_label = 2131952775;

        public static final int shortcuts_my_class = 2131952776;

        public static final int sign_up = 2131952779;

        public static final int sign_up_with_facebook = 2131952780;

        public static final int sign_up_with_google = 2131952781;

        public static final int signed_toolbar_avatar_description = 2131952782;

        public static final int skip = 2131952783;

        public static final int special_offer = 2131952784;

        /**
         * special_offer_ groups differ in size: title_1 to _3, description_1 to _2,
         * after_button_label 1 and 2, one before_button_label, and price_hint_ in first, next,
         * next_year and second forms.
         */
        public static final int special_offer_1_after_button_label = 2131952785;

        public static final int special_offer_2_after_button_label = 2131952786;

        public static final int special_offer_before_button_label = 2131952787;

        public static final int special_offer_description_1 = 2131952788;

        public static final int special_offer_description_2 = 2131952789;

        public static final int special_offer_price_hint_first = 2131952791;

        public static final int special_offer_price_hint_next = 2131952792;

        public static final int special_offer_price_hint_next_year = 2131952793;

        public static final int special_offer_price_hint_second = 2131952794;

        public static final int special_offer_title_1 = 2131952795;

        public static final int special_offer_title_2 = 2131952796;

        public static final int special_offer_title_3 = 2131952797;

        public static final int special_payment_footer = 2131952798;

        public static final int start_7_day_free_trial = 2131952799;

        public static final int start_7_day_free_trial_description = 2131952800;

        public static final int start_competition = 2131952801;

        public static final int start_program = 2131952802;

        public static final int start_training = 2131952803;

        public static final int stat_points = 2131952804;

        /**
         * The four statistic_period_ strings (all, month, week, year) are a separate set from the
         * six period_ strings. Neither includes a day option alongside the other.
         */
        public static final int statistic_period_all = 2131952808;

        public static final int statistic_period_month = 2131952809;

        public static final int statistic_period_week = 2131952810;

        public static final int statistic_period_year = 2131952811;

        public static final int status = 2131952812;

        public static final int stay_in_touch_message = 2131952814;

        public static final int stay_in_touch_title = 2131952815;

        public static final int streaming_hint = 2131952816;

        public static final int sub_main_action = 2131952817;

        public static final int subject = 2131952818;

        public static final int submit = 2131952819;

        public static final int subs_error_connect_error = 2131952820;

        public static final int subs_error_not_paid = 2131952821;

        public static final int subs_error_payment_rejected = 2131952822;

        public static final int subs_error_product_not_found = 2131952823;

        public static final int subscribe = 2131952824;

        public static final int subscribe_description = 2131952825;

        public static final int subscribe_onboarding_main_title = 2131952826;

        public static final int subscribe_onboarding_trial_duration_title = 2131952827;

        public static final int subscription = 2131952828;

        /**
         * These subscription_ entries live in the string holder, so names ending in
         * _background_color or _text_color still identify text, not colour resources. They are
         * read with a string lookup, and turning that text into a colour is up to the caller.
         */
        public static final int subscription_default_paywall_info_products_info_month_description = 2131952829;

        public static final int subscription_default_paywall_info_products_info_month_title = 2131952830;

        public static final int subscription_default_paywall_info_products_info_year_description = 2131952831;

        public static final int subscription_default_paywall_info_products_info_year_label_background_color = 2131952832;

        public static final int subscription_default_paywall_info_products_info_year_label_text = 2131952833;

        public static final int subscription_default_paywall_info_products_info_year_label_text_color = 2131952834;

        public static final int subscription_default_paywall_info_products_info_year_sub_description = 2131952835;

        public static final int subscription_default_paywall_info_products_info_year_title = 2131952836;

        public static final int subscription_default_paywall_info_trial_subtitle = 2131952837;

        public static final int subscription_default_paywall_info_trial_title = 2131952838;

        public static final int subscription_item_expired_payment = 2131952839;

        public static final int subscription_item_expires_payment = 2131952840;

        public static final int subscription_item_first_payment = 2131952841;

        public static final int subscription_item_renews_payment = 2131952842;

        /**
         * Also a string despite its colour-like name. It has its own ID, separate from the default
         * paywall's text_color entry (2131952834).
         */
        public static final int subscription_sale_paywall_info_products_info_year_label_text_color = 2131952843;

        public static final int subscription_sale_paywall_info_trial_description = 2131952844;

        public static final int subscription_upgrade_offer_info_discount_text = 2131952845;

        public static final int subscription_upgrade_offer_info_discount_text2 = 2131952846;

        public static final int subscription_upgrade_offer_info_price_description = 2131952847;

        public static final int subscription_upgrade_offer_info_price_with_period = 2131952848;

        public static final int subscription_upgrade_offer_info_title = 2131952849;

        public static final int subscriptions = 2131952850;

        public static final int subscriptions_action_cancel_message = 2131952851;

        public static final int subscriptions_action_cancel_title = 2131952852;

        public static final int subscriptions_action_restore_message = 2131952853;

        public static final int subscriptions_action_restore_title = 2131952854;

        public static final int subscriptions_b2b_attention_message = 2131952855;

        public static final int subscriptions_b2b_attention_title = 2131952856;

        public static final int subscriptions_b2b_message = 2131952857;

        public static final int subscriptions_b2b_title = 2131952858;

        public static final int success = 2131952859;

        public static final int switch_to = 2131952861;

        /**
         * Five tabs_hint_hint_ strings exist (activity, classes, competition, home, programs), but
         * only four tabs_hint_title_ strings, with none for competition. Code iterating tab hints
         * by title must handle that case.
         */
        public static final int tabs_hint_hint_activity = 2131952863;

        public static final int tabs_hint_hint_classes = 2131952864;

        public static final int tabs_hint_hint_competition = 2131952865;

        public static final int tabs_hint_hint_home = 2131952866;

        public static final int tabs_hint_hint_programs = 2131952867;

        public static final int tabs_hint_title_activity = 2131952868;

        public static final int tabs_hint_title_classes = 2131952869;

        public static final int tabs_hint_title_home = 2131952870;

        public static final int tabs_hint_title_programs = 2131952871;

        public static final int take_a_photo_and_save_it_to_your_profile_to_track_your_progress = 2131952872;

        public static final int take_class = 2131952873;

        public static final int take_photo = 2131952874;

        public static final int temporary_change_to_spanish_locale = 2131952876;

        public static final int this_program_canceled = 2131952877;

        public static final int time_is_busy = 2131952878;

        public static final int time_is_busy_question = 2131952879;

        public static final int today = 2131952880;

        public static final int tomorrow = 2131952881;

        /**
         * too_easy and too_hard (2131952882, 2131952883) are distinct from
         * problem_dialog_too_easy_message and problem_dialog_too_hard_message.
         */
        public static final int too_easy = 2131952882;

        public static final int too_hard = 2131952883;

        public static final int track = 2131952886;

        public static final int trainers_no_variant = 2131952887;

        public static final int trial_hint_message = 2131952888;

        public static final int trial_hint_pick_1_message = 2131952889;

        public static final int trial_hint_pick_1_title = 2131952890;

        public static final int trial_hint_pick_2_message = 2131952891;

        public static final int trial_hint_pick_2_title = 2131952892;

        public static final int trial_hint_pick_3_message = 2131952893;

        public static final int trial_hint_pick_3_title = 2131952894;

        public static final int trial_hint_title = 2131952895;

        public static final int trial_hint_title_secondary = 2131952896;

        public static final int trial_main_action = 2131952897;

        public static final int turn_off_reminders = 2131952898;

        public static final int unknown_error = 2131952899;

        public static final int unlike_description = 2131952900;

        public static final int update = 2131952901;

        public static final int update_challenge = 2131952902;

        public static final int update_now = 2131952903;

        public static final int upgrade = 2131952904;

        public static final int upgrade_to_all_access = 2131952905;

        public static final int upgrade_want_no_message = 2131952906;

        public static final int upgrade_want_title = 2131952907;

        public static final int upgrade_want_yes_message = 2131952908;

        public static final int upgrade_yearly_subscription = 2131952909;

        public static final int username = 2131952910;

        public static final int web = 2131952911;

        public static final int web_sale_alert_message = 2131952912;

        public static final int web_sale_popup_restore = 2131952913;

        public static final int weight = 2131952914;

        public static final int welcome_back = 2131952915;

        public static final int wellhub_expired = 2131952916;

        /**
         * The what_is_your_ answer sets vary in size: are_you_flexible 1 to 3, daily_routine 1 to
         * 3, familiar_with_stretching 1 to 5, fitness_preference 1 to 10 and sleep 1 to 4.
         */
        public static final int what_is_your_are_you_flexible_1 = 2131952917;

        public static final int what_is_your_are_you_flexible_2 = 2131952918;

        public static final int what_is_your_are_you_flexible_3 = 2131952919;

        public static final int what_is_your_daily_routine_1 = 2131952920;

        public static final int what_is_your_daily_routine_2 = 2131952921;

        public static final int what_is_your_daily_routine_3 = 2131952922;

        public static final int what_is_your_familiar_with_stretching_1 = 2131952923;

        public static final int what_is_your_familiar_with_stretching_2 = 2131952924;

        public static final int what_is_your_familiar_with_stretching_3 = 2131952925;

        public static final int what_is_your_familiar_with_stretching_4 = 2131952926;

        public static final int what_is_your_familiar_with_stretching_5 = 2131952927;

        /**
         * Text order applies: fitness_preference_1 is 2131952928, _10 is 2131952929 and _2 is
         * 2131952930. Option numbers must be mapped to names explicitly.
         */
        public static final int what_is_your_fitness_preference_1 = 2131952928;

        public static final int what_is_your_fitness_preference_10 = 2131952929;

        public static final int what_is_your_fitness_preference_2 = 2131952930;

        public static final int what_is_your_fitness_preference_3 = 2131952931;

        public static final int what_is_your_fitness_preference_4 = 2131952932;

        public static final int what_is_your_fitness_preference_5 = 2131952933;

        public static final int what_is_your_fitness_preference_6 = 2131952934;

        public static final int what_is_your_fitness_preference_7 = 2131952935;

        public static final int what_is_your_fitness_preference_8 = 2131952936;

        public static final int what_is_your_fitness_preference_9 = 2131952937;

        public static final int what_is_your_level = 2131952938;

        /**
         * Seven main-goal strings exist. Two suffixes differ from the per-goal series:
         * improve_fitness_performance here versus improve_fitness_perfomance there, and
         * mobility_flexibility here versus mobility_and_flexibility there. A name built by reusing
         * a goal suffix under another prefix would not match.
         */
        public static final int what_is_your_main_goal_achieve_splits = 2131952939;

        public static final int what_is_your_main_goal_alleviate_body_aches = 2131952940;

        public static final int what_is_your_main_goal_improve_fitness_performance = 2131952941;

        public static final int what_is_your_main_goal_improve_health = 2131952942;

        public static final int what_is_your_main_goal_mobility_flexibility = 2131952943;

        public static final int what_is_your_main_goal_reduce_stress = 2131952944;

        public static final int what_is_your_main_goal_release_stiffness = 2131952945;

        public static final int what_is_your_sleep_1 = 2131952946;

        public static final int what_is_your_sleep_2 = 2131952947;

        public static final int what_is_your_sleep_3 = 2131952948;

        public static final int what_is_your_sleep_4 = 2131952949;

        /**
         * year_month_1 to _12 follow text order, not calendar order: year_month_1 is 2131952950,
         * _10 is 2131952951, _11 is 2131952952, _12 is 2131952953 and _2 is 2131952954. A month
         * number must therefore go through a name-by-name mapping, not an offset from
         * year_month_1.
         */
        public static final int year_month_1 = 2131952950;

        public static final int year_month_10 = 2131952951;

        public static final int year_month_11 = 2131952952;

        public static final int year_month_12 = 2131952953;

        public static final int year_month_2 = 2131952954;

        public static final int year_month_3 = 2131952955;

        public static final int year_month_4 = 2131952956;

        public static final int year_month_5 = 2131952957;

        public static final int year_month_6 = 2131952958;

        public static final int year_month_7 = 2131952959;

        public static final int year_month_8 = 2131952960;

        public static final int year_month_9 = 2131952961;

        /**
         * Separate from monthly (2131952474) and per_year (2131952624); each is its own string.
         */
        public static final int yearly = 2131952962;

        public static final int yes = 2131952963;

        public static final int you_won_t_be_charged_yet = 2131952964;

        public static final int your_feedback_will_help_us_pick_your_next_class = 2131952965;

        public static final int your_rank = 2131952966;

        private string() {
        }
    }


    /**
     * Style resource IDs. The AppTheme_ family is thirteen consecutive values from 2132017163 to
     * 2132017175; the remaining styles stand alone with gaps between them.
     */
    public static final class style {

        public static final int AppTheme = 2132017163;

        public static final int AppTheme_About = 2132017164;

        public static final int AppTheme_BackButton = 2132017165;

        public static final int AppTheme_BottomDialog_Activity = 2132017166;

        public static final int AppTheme_CaptionText = 2132017167;

        public static final int AppTheme_CloseButton = 2132017168;

        public static final int AppTheme_DarkButton = 2132017169;

        public static final int AppTheme_DarkButton_Corners = 2132017170;

        public static final int AppTheme_NoCaps = 2132017171;

        public static final int AppTheme_Title = 2132017172;

        public static final int AppTheme_Transparent = 2132017173;

        public static final int AppTheme_Video = 2132017174;

        public static final int AppTheme_Video_Landscape = 2132017175;

        public static final int MainActionButton = 2132017494;

        public static final int MyAlertDialogTheme = 2132017515;

        public static final int ShapeAppearanceOverlay_MyApp_Dialog_Rounded = 2132017609;

        public static final int SkipButton = 2132017610;

        public static final int Switch = 2132017611;

        public static final int TabText = 2132017612;

        public static final int TextInputLayoutHintTextCustom = 2132017753;

        public static final int Widget_BottomNavigationView = 2132018053;

        public static final int YDialogButton = 2132018367;

        /**
         * Sorts last, with the highest style ID (2132018374, after YDialogButton's 2132018367),
         * because uppercase letters come before lowercase ones in character order.
         */
        public static final int customTimePickerDialogTheme = 2132018374;

        private style() {
        }
    }


    /**
     * Index tables for a styled-attribute array. The CamomileSpinner_ ints are positions into
     * CamomileSpinner, not resource IDs, so they only make sense against an array read in the same
     * order as CamomileSpinner.
     */
    public static final class styleable {

        /**
         * Index 0 selects CamomileSpinner[0] = 2130968861, the same number as attr.clockwise.
         */
        public static final int CamomileSpinner_clockwise = 0;

        /**
         * Index 1 selects CamomileSpinner[1] = 2130969106, the same number as attr.duration.
         */
        public static final int CamomileSpinner_duration = 1;

        /**
         * Index 2 selects CamomileSpinner[2] = 2130969796, the same number as attr.spinnerColor.
         * Passing 2 where an attribute ID is expected, or an attribute ID where an index is
         * expected, reads the wrong entry.
         */
        public static final int CamomileSpinner_spinnerColor = 2;

        /**
         * Three attribute IDs in ascending order, written as literals rather than as references to
         * the attr fields, so both places must be kept equal by hand. Valid indexes are 0 to 2,
         * and index 3 would throw ArrayIndexOutOfBoundsException. Unlike the int fields, this
         * array is not a constant variable, so readers load it at run time.
         */
        public static final int[] CamomileSpinner = { 2130968861, 2130969106, 2130969796 };

        private styleable() {
        }
    }


    /**
     * The only XML resource. The ID names a packaged XML file that is read through a parser lookup
     * by this ID; the int holds none of the file's content.
     */
    public static final class xml {

        public static final int file_paths = 2132148226;

        private xml() {
        }
    }
}
