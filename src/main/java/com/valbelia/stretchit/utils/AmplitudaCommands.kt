/*
 * Sends analytics events and user properties to Amplitude and derives the user-profile values they
 * carry. Public send helpers wrap a screen or button name in an Event and pass it to the private
 * sendEvent, which copies its params into a JSONObject and logs it under the event title. User
 * properties go into a shared map guarded by a lock, and each setUserProperty call sends the whole
 * accumulated map again, not just the new entry. setLogUserProperties maps a User onto these
 * properties through the unit-conversion helpers at the bottom.
 */
package com.valbelia.stretchit.utils

import com.amplitude.api.Amplitude
import android.util.Log
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.User
import com.facebook.FacebookSdk
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Serialises setUserProperty so that building and sending the map from several threads cannot
 * interleave.
 */
private val userPropertyLock = ReentrantLock()
/**
 * Keyed by the property's class simple name, so a second value of the same property type replaces
 * the first instead of adding to it.
 */
private val userProperties = mutableMapOf<String, UserProperty>()

fun sendEvent(name: String) {
    // BehavioralActionEvent sends itself when it is created
    BehavioralActionEvent(BehavioralActions.Event(name))
}

fun sendChatEvent(screenName: String) {
    sendEvent(ChatEvent(screenName))
}

fun sendTapButtonEvent(screenName: ViewScreens, buttonName: String) {
    sendEvent(TapButtonEvent(screenName, buttonName))
}

fun sendTapButtonEventDev(screenName: ViewScreens, buttonName: String, paramsAddition: List<Pair<String, Any>>) {
    sendEvent(TapButtonEventDev(screenName, buttonName, paramsAddition))
}

fun sendTapButtonEvent(screenName: String, buttonName: String) {
    sendEvent(TapButtonEventCustom(screenName,buttonName))
}

fun sendViewScreenEvent(screenName: ViewScreens) {
    sendEvent(ViewScreenEvent(screenName))
}

fun sendViewScreenEventWith(screenName: ViewScreens, params: List<Pair<String, Any>>) {
    sendEvent(ViewScreenEvent(screenName, params))
}

fun sendViewScreenEvent(screenName: String) {
    sendEvent(ViewScreenEventCustom(screenName))
}

/**
 * Each param becomes one JSON key; with org.json a null value removes the key rather than storing
 * null.
 */
private fun sendEvent(event: Event) {
    val jsonParams = JSONObject()
    event.params.forEach {
        jsonParams.put(it.first, it.second)
    }
    // A blank event type is rejected by the client before the event is logged
    Amplitude.getInstance().logEvent(event.title, jsonParams)
}

/*
USER PROPERTY ACTIONS
 */

fun setUserProperty(data: UserProperty) {
    userPropertyLock.lock()

    try {
        // The map is updated before anything can fail, so if a later step throws, the new value is
        // still kept and goes out with the next successful call.
        userProperties[data.javaClass.simpleName] = data
        val userPropertiesMap = JSONObject()

        val f = File(FacebookSdk.getApplicationContext().filesDir.absoluteFile.toString())
        // Integer division turns free bytes into whole mebibytes, e.g. 5,368,709,120 bytes gives
        // 5120. The value is measured on every call but only used when a device_memory property is
        // stored.
        val mbFree = f.freeSpace / 1024 / 1024

        userProperties.values.forEach { property ->
            when (property) {
                is UserProperty.track_calories -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value.value
                )

                is UserProperty.user_type -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value.value
                )

                is UserProperty.launch_week_number -> {
                    userPropertiesMap.put(
                        property.javaClass.simpleName,
                        getWeekNumberFormat().format(property.date)
                    )
                }

                is UserProperty.date_of_birth -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    birthdayFormat.format(property.date)
                )

                is UserProperty.launch_date -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    birthdayFormat.format(property.date)
                )

                is UserProperty.name -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.name
                )

                is UserProperty.push_status -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value.value
                )

                is UserProperty.email -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.email
                )

                is UserProperty.gf_allowed -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value
                )

                is UserProperty.height -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value
                )

                is UserProperty.weight -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value
                )

                is UserProperty.gender -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value.name
                )

                is UserProperty.a_b_name -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value
                )

                is UserProperty.a_b_group -> userPropertiesMap.put(
                    property.javaClass.simpleName,
                    property.value
                )

                is UserProperty.device_memory -> {
                    userPropertiesMap.put(
                        property.javaClass.simpleName,
                        "$mbFree MB"
                    )
                }
            }
        }

        // Sends every stored property, so earlier values are repeated on each call.
        Amplitude.getInstance().setUserProperties(userPropertiesMap)

        userPropertyLock.unlock()
    } catch (e: Exception) {
        // Any exception is swallowed here after releasing the lock, so callers get no signal that
        // the properties were not sent.
        userPropertyLock.unlock()
    }
}

fun setLogUserProperties(user: User) {
    // Calories count as tracked only when a positive weight in kg or lb exists; otherwise the
    // value is undefined.
    setUserProperty(UserProperty.track_calories(if (user.getHasTrackingCalories())TrackCalories.enabled else TrackCalories.undefined))
    if (user.trial == TrialStatus.active) {
        setUserProperty(UserProperty.user_type(UserType.TRIAL))
    } else {
        setUserProperty(UserProperty.user_type(if (user.hasSubscriptions) UserType.PAID else UserType.FREE))
    }
    // Only the codes "f" and "m" map to a gender; any other value, including null, becomes
    // undefined.
    setUserProperty(UserProperty.gender(
        when (user.gender) {
            "f" -> Gender.female
            "m" -> Gender.male
            else -> Gender.undefined
        }
    ))
    user.getHeightInCM()?.let {
        setUserProperty(UserProperty.height(it))
    }
    user.getWeightInKG()?.let {
        setUserProperty(UserProperty.weight(it))
    }
    user.birthday?.let {
        setUserProperty(UserProperty.date_of_birth(date = it))
    }
    // Nickname and email are set unconditionally, while height, weight and birthday are skipped
    // when they cannot be derived.
    setUserProperty(UserProperty.name(name = user.nickname))
    setUserProperty(UserProperty.email(email = user.email))
}

/*
HELPERS
 */

private fun getWeekNumberFormat() = SimpleDateFormat("w", Locale.getDefault())
/**
 * A getter rather than a stored value, so each use gets a fresh SimpleDateFormat, which is not
 * safe to share across threads.
 */
val birthdayFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

fun Lesson.getComplexityLevel(): TrainingLevel {
    // The all-levels flag takes precedence, and complexity is ignored when it is set.
    return if (is_all_levels) {
        TrainingLevel.all_levels
    } else {
        TrainingLevel.complexityLevel(complexity)
    }
}

private fun User.getHasTrackingCalories() : Boolean {
    return (weightKg ?: 0.0) > 0.0 || (weightLb ?: 0.0) > 0.0
}


/**
 * Paid requires a completed trial plus subscriptions; a user with subscriptions whose trial is in
 * any other inactive state is reported as "free".
 */
internal fun User.getType() =  when {
    trial == TrialStatus.active -> {
        "trial"
    }
    trial == TrialStatus.completed && hasSubscriptions -> {
        "paid"
    }
    else -> {
        "free"
    }
}

fun User.getHeightInCM() : Int? {
    return when {
        heightCm != null -> {
            // A stored centimetre value wins and is truncated, so 170.9 gives 170.
            heightCm!!.toInt()
        }
        // Both feet and inches are needed; 5 ft 7 in gives 152.4 + 17.78 = 170.18, rounded to 170.
        heightFt != null && heightInch != null -> {
            (heightFt!! * 30.48 + heightInch!! * 2.54).roundToInt()
        }
        else -> {
            null
        }
    }
}

fun User.getWeightInKG() : Int? {
    return when {
        // Kilograms are used only when positive and are truncated; a zero or negative kg value
        // falls through to the pound branch.
        weightKg != null && weightKg!! > 0 -> {
            weightKg?.toInt()
        }
        // Pounds convert by the exact factor, so 150 lb gives 68.04, rounded to 68.
        weightLb != null && weightLb!! > 0 -> {
            (weightLb!! * 0.45359237).roundToInt()
        }
        else -> {
            null
        }
    }
}

/**
 * Creating an instance is enough to log it: the constructor property is assigned before init runs,
 * so the title and params getters already resolve when sendEvent reads them.
 */
class BehavioralActionEvent(private val event: BehavioralActions) : Event {

    init {
        sendEvent(this)
    }

    override val params: List<Pair<String, Any?>>
        get() = event.params

    override val title: String
        get() = event.event
}
