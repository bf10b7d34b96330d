/*
 * Passes through loadBanner's result, which may be null, unchanged.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dto.BannerDto

internal suspend fun HomeScreenViewModel.loadBannerData(): BannerDto? =
    loadBanner()
