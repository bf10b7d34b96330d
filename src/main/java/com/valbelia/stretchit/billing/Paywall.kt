/*
 * Holds one paywall's setup: its id, a default and trial image, six numbered image pairs, the
 * offered products and an optional label. The goal-aware getImage tries the numbered pair tied to
 * a goal first and falls back to the default pair.
 */
package com.valbelia.stretchit.billing

import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes

class Paywall(
    val paywallId: String,
    val image: Image?,
    val imageTrial: Image?,
    val image1: Image?,
    val imageTrial1: Image?,
    val image2: Image?,
    val imageTrial2: Image?,
    val image3: Image?,
    val imageTrial3: Image?,
    val image4: Image?,
    val imageTrial4: Image?,
    val image5: Image?,
    val imageTrial5: Image?,
    val image6: Image?,
    val imageTrial6: Image?,
    val products: List<Product>,
    val label: Label?,
) {
    /**
     * Picks the language variant of the default image: "pt" reads pt, "es" reads sp, and any other
     * locale reads en; null if image is absent.
     */
    fun getImage(locale: String): String? {
        return image?.run {
            when (locale) {
                "pt" -> pt
                "es" -> sp
                else -> en
            }
        }
    }

    /**
     * Never returns null: an empty numbered slot falls back to imageTrial or image, and if that is
     * also absent the result is an empty string. Example: withTrial true, AchieveSplits,
     * imageTrial3 null gives imageTrial's string.
     */
    fun getImage(locale: String, res: GoalsRes?, withTrial: Boolean): String {
        var imageStr: String? = null
        if (withTrial) {
            // A null res or an unlisted goal leaves imageStr null, so the default pair is used.
            when (res) {
                GoalsRes.ImproveHealth -> imageStr = imageTrial1?.getImage(locale)
                GoalsRes.AlleviateBodyAches -> imageStr = imageTrial2?.getImage(locale)
                GoalsRes.AchieveSplits -> imageStr = imageTrial3?.getImage(locale)
                GoalsRes.MobilityFlexibility -> imageStr = imageTrial4?.getImage(locale)
                GoalsRes.ImproveFitnessPerformance -> imageStr = imageTrial1?.getImage(locale)
                GoalsRes.ReleaseStiffness -> imageStr = imageTrial5?.getImage(locale)
                GoalsRes.ReduceStress -> imageStr = imageTrial6?.getImage(locale)
                else -> {}
            }
        } else {
            when (res) {
                GoalsRes.ImproveHealth -> imageStr = image1?.getImage(locale)
                GoalsRes.AlleviateBodyAches -> imageStr = image2?.getImage(locale)
                GoalsRes.AchieveSplits -> imageStr = image3?.getImage(locale)
                GoalsRes.MobilityFlexibility -> imageStr = image4?.getImage(locale)
                GoalsRes.ImproveFitnessPerformance -> imageStr = image1?.getImage(locale)
                GoalsRes.ReleaseStiffness -> imageStr = image5?.getImage(locale)
                GoalsRes.ReduceStress -> imageStr = image6?.getImage(locale)
                else -> {}
            }
        }
        if (imageStr == null) {
            val mImage = if (withTrial) imageTrial else image
            val img = mImage?.getImage(locale) ?: return ""
            imageStr = img
        }
        return imageStr
    }
}
