/*
 * Delegates to the view model's getUpdatedData and returns its home state.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract

internal suspend fun HomeScreenViewModel.updatedStateForEvent18(): HomeContract.State =
    getUpdatedData()
