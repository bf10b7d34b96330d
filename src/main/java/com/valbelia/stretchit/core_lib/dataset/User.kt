/*
 * Models a user profile read from JSON by Gson or Moshi, which is why every renamed key carries
 * both libraries' annotations. The computed properties read the raw fields on each access. They
 * turn the gender code into a ProfileGender, the bonus points into a UserStatus, and height and
 * weight into unit-tagged values. bmr combines these, and it returns 0.0 unless isEmptyForBmr
 * finds weight, height, birthday and a male or female sex all present.
 */
package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.util.Date

/**
 * When renaming a server key, change both the SerializedName and the Json annotation, or one
 * library will stop filling the field.
 */
data class User(

    val email: String = "",

    val id: Int = 0,

    @SerializedName("growth") @Json(name = "growth")
    val heightCm: Double? = null,

    @SerializedName("growth_ft") @Json(name = "growth_ft")
    val heightFt: Double? = null,

    @SerializedName("growth_inch") @Json(name = "growth_inch")
    val heightInch: Double? = null,

    @SerializedName("weight") @Json(name = "weight")
    val weightKg: Double? = null,

    @SerializedName("weight_lb") @Json(name = "weight_lb")
    val weightLb: Double? = null,

    val gender: String? = null,

    val birthday: Date? = null,

    val nickname: String = "",

    var bonuses: Int = 0,

    @SerializedName("avatar_urls") @Json(name = "avatar_urls")
    var avatarUrls: Images? = null,

    var trial: TrialStatus = TrialStatus.inactive,

    @SerializedName("challenge_id") @Json(name = "challenge_id")
    val challengeId: Int? = null,

    @SerializedName("notify_about_event") @Json(name = "notify_about_event")
    val isNotifyForEvent: Boolean = false,

    @SerializedName("notify_about_competitions") @Json(name = "notify_about_competitions")
    val isNotifyForCompetitions: Boolean = false,

    @SerializedName("notify_about_news") @Json(name = "notify_about_news")
    val isNotifyForNews: Boolean = false,

    @SerializedName("has_access") @Json(name = "has_access")
    var isHasAccess: Boolean = false,

    @SerializedName("is_mailing_confirmed") @Json(name = "is_mailing_confirmed")
    val isMailingConfirmed: Boolean? = null,

    @SerializedName("created_at") @Json(name = "created_at")
    val createdAt: Date = Date(),

    @SerializedName("locked") @Json(name = "locked")
    val isLocked: Boolean = false,

    @SerializedName("license_expire_date") @Json(name = "license_expire_date")
    val licenseExpireDate: Date? = null,

    @SerializedName("locale") @Json(name = "locale")
    val locale: String? = null,

    @SerializedName("license_id") @Json(name = "license_id")
    val licenseId: String? = null,

    val onboarding: String? = null,

    val screenshare: Boolean? = null,

    @SerializedName("company_id") @Json(name = "company_id")
    val companyId: Int? = null,

) {

    // Only the codes "u", "f" and "m" are recognised; a null or any other string gives
    // Unspecified.
    val sex: ProfileGender
        get() = when (gender) {
            "u" -> ProfileGender.Other
            "f" -> ProfileGender.Female
            "m" -> ProfileGender.Male
            else -> ProfileGender.Unspecified
        }

    // Bonuses is a var, so the status follows any later change to the points.
    val status: UserStatus
        get() {
            return UserStatus.fromPoints(bonuses)
        }

    val hasSubscriptions: Boolean
        get() {
            return isHasAccess
        }

    // Feet and inches win only when both are non-null, and a lone feet value falls back to
    // centimetres. Fractions are truncated, so 170.9 cm becomes CM(170).
    val height: Tall?
        get() {
            return if (heightFt != null && heightInch != null) {
                Tall.createFt(heightFt.toInt(), heightInch.toInt())
            } else if (heightCm != null) {
                Tall.CM(heightCm.toInt())
            } else {
                null
            }
        }

    // Pounds take precedence over kilograms when both are set, and toInt truncates, so 70.6 kg
    // gives KG(70).
    val weight: Weight?
        get() {
            return if (weightLb != null) {
                Weight.LBS(weightLb.toInt())
            } else if (weightKg != null) {
                Weight.KG(weightKg.toInt())
            } else {
                null
            }
        }

    // Returns true for Other and Unspecified as well as for missing data, because the formula has
    // constants only for male and female.
    fun isEmptyForBmr(): Boolean {
        if (weight == null) return true
        if (height == null) return true
        if (gender == null) return true
        if (birthday == null) return true
        return when (sex) {
            ProfileGender.Female -> false
            ProfileGender.Male -> false
            else -> true
        }
    }

    val bmr: Double
        get() {
            // This guard is what makes the birthday!! below non-null.
            if (isEmptyForBmr()) return 0.0
            // Harris-Benedict equation: weight in kg, height in cm, age in years
            val year = Date().year
            val ageUser = birthday!!.year
            val age = year - ageUser
            var constAge: Float
            var constWeight: Float
            var constHeight: Float
            var constGender: Int
            // The else branch cannot be reached after the guard, but it lets the compiler see that
            // the constants are assigned.
            when (sex) {
                ProfileGender.Male -> {
                    constAge = 6.76f
                    constWeight = 13.75f
                    constHeight = 5f
                    constGender = 66
                }
                ProfileGender.Female -> {
                    constAge = 4.68f
                    constWeight = 9.56f
                    constHeight = 1.85f
                    constGender = 655
                }
                else -> return 0.0
            }
            val int3 = constAge * age.toDouble()
            var int4 = 0f
            // Pounds are run through convert() first, and the null branch only satisfies
            // exhaustiveness.
            when (val weightConverted = weight) {
                is Weight.KG -> int4 = weightConverted.value.toFloat()
                is Weight.LBS -> int4 = weightConverted.convert().value.toFloat()
                null -> return 0.0
            }
            val int5 = constWeight * int4

            var int6 = 0f
            when (val heightConverted = height) {
                is Tall.CM -> int6 = heightConverted.value.toFloat()
                is Tall.FT -> int6 = heightConverted.convert().value.toFloat()
                null -> return 0.0
            }
            val int7 = constHeight * int6
            val int8 = constGender

            // For a 30-year-old male weighing 80 kg and 180 cm tall: 1100 + 900 - 202.8 + 66 =
            // 1863.2.
            return int5 + int7 - int3 + int8
        }
}
