package com.valbelia.stretchit.app.competitions_tab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText

object ComposableSingletonsCompetitionsTabScreenKt {

    /**
     * Being in an object, the title item is built once, and every use shares that same lambda
     * instance.
     */
    // Title list item with spacing above and below it
    internal val titleItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(40.dp))
        DefaultBoldText(
            text = stringResource(2131951977),
            modifier = Modifier.padding(horizontal = 24.dp),
            fontSize = 18.sp,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(15.dp))
    }

    /**
     * Created once on first access; every use shares this same 24dp bottom-gap instance.
     */
    // Bottom spacing list item
    internal val bottomGap: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
