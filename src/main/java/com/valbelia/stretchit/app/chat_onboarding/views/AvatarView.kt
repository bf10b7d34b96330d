package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R

/**
 * The chat host's avatar beside her messages: the avatar image with the content description
 * "Avery" at size 60.
 */
@Composable
fun AvatarView() {
    Image(painterResource(R.drawable.alicia_image), "Avery", Modifier.size(60.dp))
}
