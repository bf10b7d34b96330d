package com.valbelia.stretchit.ui.coordinators

import com.valbelia.stretchit.core_lib.dataset.State

// The subscriptions screens' coordinator (subscriptionsModule builds it from State); its callers use no member.
class SubscribeCoordinator(private val state: State)
