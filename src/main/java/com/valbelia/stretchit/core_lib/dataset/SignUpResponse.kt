package com.valbelia.stretchit.core_lib.dataset

/** Answer of POST /register; the caller logs in with apiKey. */
data class SignUpResponse(val apiKey: String)
