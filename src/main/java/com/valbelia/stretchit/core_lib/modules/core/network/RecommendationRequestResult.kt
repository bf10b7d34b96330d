/*
 * Mutable holder for a recommendations reply: the list, an optional start date and message, and
 * the required parameters.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.Recommendation
import com.valbelia.stretchit.core_lib.dataset.RequiredParams
import java.util.Date

class RecommendationRequestResult(
    var recommendations: List<Recommendation>,
    var recommended_start_date: Date?,
    var required_params: RequiredParams,
    var message: String?,
)
