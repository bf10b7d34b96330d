package com.valbelia.stretchit.core_lib.dataset

import com.squareup.moshi.Json

class DeleteUserResponse(@Json(name = "res") val result: String) // @Json on the parameter: Moshi's Kotlin adapter reads no field annotation
