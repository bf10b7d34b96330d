package com.valbelia.stretchit.core_lib.dataset

import za.i_2

class DeleteUserResponse(@field:i_2(name = "res") val result: String)
