/*
 * Produces an AfterClassRequiredParamsViewModel by passing the KClass of each of its five
 * constructor parameter types, plus two nulls, to scope.a and forwarding the results in
 * constructor order.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton
import com.valbelia.stretchit.app.after_class.required_params.AfterClassRequiredParamsViewModel
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.services.utils.DataServicing

class AfterClassRequiredParamsViewModelFactory :
    (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return AfterClassRequiredParamsViewModel(
            // KClass of java.lang.Integer rather than of the primitive int
            scope.a(Int::class.javaObjectType.kotlin, null, null),
            scope.a(List::class, null, null),
            scope.a(FeedbackButton::class, null, null),
            scope.a(OptionsRepository::class, null, null),
            scope.a(DataServicing::class, null, null)
        )
    }
}
