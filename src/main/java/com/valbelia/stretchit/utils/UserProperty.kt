/*
 * Closed set of user attributes, each subclass wrapping the single value it carries. Because the
 * hierarchy is sealed, a `when` over UserProperty can cover every case without an else branch.
 */
package com.valbelia.stretchit.utils

import java.util.Date

sealed class UserProperty {
    class name(val name: String) : UserProperty()
    class user_type(val value: UserType) : UserProperty()
    class email(val email: String) : UserProperty()
    class launch_week_number(val date: Date) : UserProperty()
    class launch_date(val date: Date) : UserProperty()
    class gf_allowed(val value: Boolean) : UserProperty()
    class date_of_birth(val date: Date) : UserProperty()
    class gender(val value: Gender) : UserProperty()
    class height(val value: Int) : UserProperty()
    class weight(val value: Int) : UserProperty()
    class track_calories(val value: TrackCalories) : UserProperty()
    class push_status(val value: PushStatus) : UserProperty()
    /**
     * Carries no value at all.
     */
    class device_memory() : UserProperty()
    /**
     * Created without an argument, this defaults to the fixed experiment name shown.
     */
    class a_b_name(val value: String = "long_paywall_like_web_2") : UserProperty()
    class a_b_group(val value: String) : UserProperty()
}
