/*
 * Callbacks that report either a finished recommendation or a further set of required parameters
 * to ask the user for.
 */
package com.valbelia.stretchit.app.after_class.too_hard

import com.valbelia.stretchit.app.after_class.feedback.dto.AfterClassRequiredParams
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult

interface TooHardDialogListener {
    fun onRecommendation(recommendation: RecommendationRequestResult)
    fun onRequiredParams(afterClassRequiredParams: AfterClassRequiredParams)
}
