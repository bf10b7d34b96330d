package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.global.GlobalFilterViewModel
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil

// Every constructor dependency is resolved from the scope, not from the parameters.
val GlobalFilterViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        GlobalFilterViewModel(
            scope.a(FilterConfig::class, null, null) as FilterConfig,
            scope.a(Set::class, null, null) as Set<String>,
            scope.a(Set::class, null, null) as Set<String>,
            scope.a(CacheRepository::class, null, null) as CacheRepository,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil
        )
    }
