package com.valbelia.stretchit.app.host

/** A request for the in-app review: the review flow runs when [hide] is set. */
data class InAppsConfig(val hide: Boolean)
