package com.valbelia.stretchit.core_lib.dataset

import com.squareup.moshi.Json

class DeleteUserResponse(@field:Json(name = "res") val result: String)
