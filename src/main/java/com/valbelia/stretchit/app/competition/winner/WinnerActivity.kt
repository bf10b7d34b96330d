package com.valbelia.stretchit.app.competition.winner

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.valbelia.stretchit.app.competition.create.CreateCompetitionActivity
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import ab.f_2
import ab.g_2
import c0.a1
import c0.j_2
import c0.u_2
import c0.w0_2
import c0.z0_2
import com.google.android.gms.internal.measurement.m4_2
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ColorsKt
import com.valbelia.stretchit.ui.compose.DefaultTextButtonKt
import com.valbelia.stretchit.ui.compose.DefaultTextKt
import kotlin.jvm.internal.k_2
import ll.z_2
import ma.x_2
import p0.d0_2
import p0.s2_2
import r0.m_2
import r0.q_2
import t9.a_2
import x9.l_2
import x9.o_2
import xa.d_2
import yl.e_2
import za.c_2

class WinnerActivity : ComponentActivity() {
    /**
     * Read lazily on first use inside setContent. A missing or wrong-typed "item" extra throws
     * there, so callers must always go through start.
     */
    private val item by lazy {
        // The typed overload exists only from API 33; older versions need the untyped call plus a
        // cast.
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("item", RecentWinnersItem::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getParcelableExtra<Parcelable>("item") as? RecentWinnersItem)!!
        }
    }

    companion object {
        fun start(context: Context, item: RecentWinnersItem) {
            context.startActivity(Intent(context, WinnerActivity::class.java).apply {
                putExtra("item", item)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendViewScreenEvent(ViewScreens.COMPETITION_RESULT)
        setContent {
            // Share and close log the same "later" tap and only close; start opens competition
            // creation first.
            WinnerScreen(item = item, startClick = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "start-competition")
                CreateCompetitionActivity.start(this, false)
                finish()
            }, shareClick = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "later")
                finish()
            }, closeClick = {
                sendTapButtonEvent(ViewScreens.COMPETITION_RESULT, "later")
                finish()
            })
        }
    }
}

fun Loader(composer: m_2, changed: Int) {
    val composer = composer as q_2
    composer.Y(-787421752)
    // The body runs when changed is nonzero or composer.B() is false. Otherwise composer.Q() is
    // called and nothing is emitted.
    if (changed != 0 || !composer.B()) {
        val compositionResult = k_2.A(o_2("confetti.json"), composer)
        val progressState = k_2.q(compositionValue(compositionResult), composer)
        val composition = compositionValue(compositionResult)
        val progressChanged = composer.g(progressState)
        // Progress provider is remembered until the progress state changes
        var loaderProgress = composer.L()
        // A new provider is stored when the progress state changed or the slot still holds d_2.V.
        // Otherwise the remembered provider is reused, so the animation keeps one provider across
        // recompositions.
        if (progressChanged || loaderProgress === d_2.V) {
            loaderProgress = object : yl.a_2<Float> {
                // Progress is read inside invoke rather than at composition time, so each call
                // sees the current value of progressState.
                override fun invoke(): Float = progressValue(progressState)
            }
            composer.g0(loaderProgress)
        }
        @Suppress("UNCHECKED_CAST")
        k_2.n(composition, loaderProgress as yl.a_2<Float>, null, false, false, false, 0, false, null, null, false, composer, 8, 0, 4092)
    } else {
        composer.Q()
    }
    val scope = composer.u()
    if (scope != null) {
        // Re-invoked by the runtime when this scope recomposes
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, ignored: Int): z_2 {
                // or 1 sets the lowest bit of changed before it passes through c_2.K on every
                // restart.
                Loader(restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}

private fun compositionValue(result: l_2): a_2 {
    // This throws if the value is null or not an a_2.
    return result.value as a_2
}

private fun progressValue(state: x9.k_2): Float {
    // This throws if the state value is not a Number. Any Number type is narrowed to Float.
    return (state.value as Number).toFloat()
}

private fun Preview_WinnerActivity(composer: m_2, changed: Int) {
    val composer = composer as q_2
    composer.Y(-1434843466)
    if (changed != 0 || !composer.B()) {
        WinnerScreen(
            RecentWinnersItem.Companion.createStub(),
            object : yl.a_2<z_2> {
                override fun invoke(): z_2 = z_2.a
            },
            object : yl.a_2<z_2> {
                override fun invoke(): z_2 = z_2.a
            },
            object : yl.a_2<z_2> {
                override fun invoke(): z_2 = z_2.a
            },
            composer,
            3512
        )
    } else {
        composer.Q()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, ignored: Int): z_2 {
                Preview_WinnerActivity(restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}

private fun WinnerScreen(
    item: RecentWinnersItem,
    initCompetition: yl.a_2<z_2>,
    skip: yl.a_2<z_2>,
    close: yl.a_2<z_2>,
    composer: m_2,
    changed: Int
) {
    val composer = composer as q_2
    composer.Y(6389442)
    val scrollState = androidx.compose.foundation.a_2.n(composer)
    val modifier = e1.k_2.b

    // Root box
    val boxMeasurePolicy = c0.n_2.e(g_2.V, false)
    val boxHash = composer.P
    val boxLocals = composer.n()
    val boxMaterialized = c_2.D(composer, modifier)
    val nodeFactory = c2.g_2.b
    // This is checked once and reused before every node below. Each node calls qc.e_2.l0() when it
    // is false.
    val hasApplier = composer.a is r0.e_2
    if (!hasApplier) {
        qc.e_2.l0()
    }
    composer.a0()
    // composer.O selects between creating the node with nodeFactory and calling j0().
    if (composer.O) {
        composer.m(nodeFactory)
    } else {
        composer.j0()
    }
    val setMeasurePolicy = c2.g_2.f
    kotlin.jvm.internal.l_2.x(composer, boxMeasurePolicy, setMeasurePolicy)
    val setLocals = c2.g_2.e
    kotlin.jvm.internal.l_2.x(composer, boxLocals, setLocals)
    val setCompositeHash = c2.g_2.i
    // The composite hash is written only when composer.O is set or the stored value differs from
    // boxHash. This avoids rewriting an unchanged value.
    if (composer.O || !lg.c_2.f(composer.L(), boxHash)) {
        x_2.q(boxHash, composer, boxHash, setCompositeHash)
    }
    val setModifier = c2.g_2.c
    kotlin.jvm.internal.l_2.x(composer, boxMaterialized, setModifier)

    // Scrollable content column
    val columnModifier = androidx.compose.foundation.a_2.q(
        androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.a_2.e(modifier, ColorsKt.getWhiteColor())),
        scrollState
    )
    val centerHorizontally = g_2.i0
    val columnMeasurePolicy = u_2.a(j_2.c, centerHorizontally, composer, 48)
    val columnHash = composer.P
    val columnLocals = composer.n()
    val columnMaterialized = c_2.D(composer, columnModifier)
    if (!hasApplier) {
        qc.e_2.l0()
    }
    composer.a0()
    if (composer.O) {
        composer.m(nodeFactory)
    } else {
        composer.j0()
    }
    kotlin.jvm.internal.l_2.x(composer, columnMeasurePolicy, setMeasurePolicy)
    kotlin.jvm.internal.l_2.x(composer, columnLocals, setLocals)
    if (composer.O || !lg.c_2.f(composer.L(), columnHash)) {
        x_2.q(columnHash, composer, columnHash, setCompositeHash)
    }
    kotlin.jvm.internal.l_2.x(composer, columnMaterialized, setModifier)

    // Top row with the close icon aligned to the end
    val fillMaxWidth = androidx.compose.foundation.layout.e_2.a
    // sidePadding also sets the trophy icon size and the bottom spacer, so changing it changes
    // those too.
    val sidePadding = 24f
    val topRowModifier = androidx.compose.foundation.layout.a_2.r(fillMaxWidth, sidePadding, 0.0f, 2)
    val topRowMeasurePolicy = w0_2.a(j_2.a, g_2.e0, composer, 0)
    val topRowHash = composer.P
    val topRowLocals = composer.n()
    val topRowMaterialized = c_2.D(composer, topRowModifier)
    if (!hasApplier) {
        qc.e_2.l0()
    }
    composer.a0()
    if (composer.O) {
        composer.m(nodeFactory)
    } else {
        composer.j0()
    }
    kotlin.jvm.internal.l_2.x(composer, topRowMeasurePolicy, setMeasurePolicy)
    kotlin.jvm.internal.l_2.x(composer, topRowLocals, setLocals)
    if (composer.O || !lg.c_2.f(composer.L(), topRowHash)) {
        x_2.q(topRowHash, composer, topRowHash, setCompositeHash)
    }
    kotlin.jvm.internal.l_2.x(composer, topRowMaterialized, setModifier)
    // The 1.0f share is taken before the icon, which pushes the close icon to the end of the row.
    androidx.compose.foundation.layout.a_2.c(z0_2.a(a1.a, modifier, 1.0f), composer)
    s2_2.a(
        xa.l_2.x(R.drawable.ic_close, composer, 0),
        f_2.C0(R.string.close, composer),
        androidx.compose.foundation.a_2.k(modifier, false, null, close, 7),
        0L,
        composer,
        8,
        8
    )
    // This closes the top row. Everything below is placed in the scrolling column again.
    composer.s(true)

    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 12f), composer)
    // The cup image is given no content description.
    androidx.compose.foundation.a_2.c(xa.l_2.x(R.drawable.winner_cup, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124)
    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 20f), composer)

    val title = item.title
    val titleSize = f_2.R(24)
    DefaultTextKt.DefaultBoldText__4IGK_g(
        title, androidx.compose.foundation.layout.a_2.r(fillMaxWidth, sidePadding, 0.0f, 2), 0L, titleSize,
        null, null, null, 0L, null, v2.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130548
    )
    val sectionSpacing = 40f
    // This yields the text for the next call. sectionSpacing is passed along with the resource id.
    val winnerTitle = m4_2.g(modifier, sectionSpacing, composer, R.string.winner_title, composer)
    val winnerTitleSize = f_2.R(18)
    DefaultTextKt.DefaultBoldText__4IGK_g(
        winnerTitle, androidx.compose.foundation.layout.a_2.r(fillMaxWidth, sidePadding, 0.0f, 2), 0L, winnerTitleSize,
        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060
    )
    val textSpacing = 10f
    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, textSpacing), composer)
    val description = item.description
    val descriptionSize = f_2.R(16)
    DefaultTextKt.DefaultRegularText__4IGK_g(
        description, androidx.compose.foundation.layout.a_2.r(fillMaxWidth, sidePadding, 0.0f, 2), 0L, descriptionSize,
        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060
    )
    val winnerSubtitle = m4_2.g(modifier, sectionSpacing, composer, R.string.winner_subtitle, composer)
    val subtitleSize = f_2.R(18)
    DefaultTextKt.DefaultBoldText__4IGK_g(
        winnerSubtitle, androidx.compose.foundation.layout.a_2.r(fillMaxWidth, sidePadding, 0.0f, 2), 0L, subtitleSize,
        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060
    )
    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, textSpacing), composer)

    // One entry per winner: nickname followed by a trophy per cup
    composer.X(965889420)
    // An empty members list emits no entries, only the surrounding group.
    for (friend in item.members) {
        val friendModifier = androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.layout.e_2.a, sidePadding, 0.0f, 2)
        val friendColumnPolicy = u_2.a(j_2.c, g_2.h0, composer, 0)
        val friendColumnHash = composer.P
        val friendColumnLocals = composer.n()
        val friendColumnMaterialized = c_2.D(composer, friendModifier)
        val friendNodeFactory = c2.g_2.b
        if (!hasApplier) {
            qc.e_2.l0()
        }
        composer.a0()
        if (composer.O) {
            composer.m(friendNodeFactory)
        } else {
            composer.j0()
        }
        val friendSetMeasurePolicy = c2.g_2.f
        kotlin.jvm.internal.l_2.x(composer, friendColumnPolicy, friendSetMeasurePolicy)
        val friendSetLocals = c2.g_2.e
        kotlin.jvm.internal.l_2.x(composer, friendColumnLocals, friendSetLocals)
        val friendSetCompositeHash = c2.g_2.i
        if (composer.O || !lg.c_2.f(composer.L(), friendColumnHash)) {
            x_2.q(friendColumnHash, composer, friendColumnHash, friendSetCompositeHash)
        }
        val friendSetModifier = c2.g_2.c
        kotlin.jvm.internal.l_2.x(composer, friendColumnMaterialized, friendSetModifier)
        val verticalAlignment = g_2.f0
        val friendRowPolicy = w0_2.a(j_2.a, verticalAlignment, composer, 48)
        val friendRowHash = composer.P
        val friendRowLocals = composer.n()
        val friendRowMaterialized = c_2.D(composer, modifier)
        if (!hasApplier) {
            qc.e_2.l0()
        }
        composer.a0()
        if (composer.O) {
            composer.m(friendNodeFactory)
        } else {
            composer.j0()
        }
        kotlin.jvm.internal.l_2.x(composer, friendRowPolicy, friendSetMeasurePolicy)
        kotlin.jvm.internal.l_2.x(composer, friendRowLocals, friendSetLocals)
        if (composer.O || !lg.c_2.f(composer.L(), friendRowHash)) {
            x_2.q(friendRowHash, composer, friendRowHash, friendSetCompositeHash)
        }
        kotlin.jvm.internal.l_2.x(composer, friendRowMaterialized, friendSetModifier)
        DefaultTextKt.DefaultRegularText__4IGK_g(
            friend.user.nickname, null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, 7f), composer)
        composer.X(-1988643857)
        // Trophies are drawn for index 0 until trophyCount, so a count of zero or less draws none
        // and the row shows only the nickname. Each trophy is followed by a 5f spacer.
        val trophyCount = ml.q_2.f1(h8.f_2.A(0, friend.cups))
        // Trophies are emitted inside the group opened with key -1988643857, so the number of
        // slots can differ between recompositions. That group must stay closed by the s(false)
        // after the loop.
        for (index in 0 until trophyCount) {
            s2_2.a(
                xa.l_2.x(R.drawable.ic_trophy, composer, 0), null, androidx.compose.foundation.layout.e_2.j(modifier, sidePadding),
                0L, composer, 440, 8
            )
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, 5f), composer)
        }
        // This closes the trophy group, then the row, and after the 15f spacer the entry's column.
        composer.s(false)
        composer.s(true)
        androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 15f), composer)
        composer.s(true)
    }
    // This closes the group opened with key 965889420 around the member entries.
    composer.s(false)

    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 50f), composer)
    val buttonColors = d0_2.a(ColorsKt.getMainTextColor(), 0L, composer, 6, 14)
    val buttonFill = androidx.compose.foundation.layout.e_2.a
    val buttonPadding = androidx.compose.foundation.layout.a_2.r(buttonFill, sidePadding, 0.0f, 2)
    val buttonHeight = 52f
    val buttonModifier = androidx.compose.foundation.layout.e_2.e(buttonPadding, buttonHeight)
    // The button contents come from these shared lambdas, not from parameters of this function.
    val singletons = `ComposableSingletons$WinnerActivityKt`.INSTANCE
    d2.y0_2.b(
        initCompetition, buttonModifier, false, null, null, null, null, buttonColors, null,
        singletons.`getLambda_1$app_4_26_5_productionRelease`(), composer,
        ((changed shr 3) and 0xe) or 0x30000030, 380
    )
    DefaultTextButtonKt.DefaultTextButton(
        skip,
        androidx.compose.foundation.layout.e_2.e(
            androidx.compose.foundation.layout.a_2.t(buttonFill, sidePadding, 0.0f, sidePadding, sidePadding, 2),
            buttonHeight
        ),
        false, null, null, null, null, null, null,
        singletons.`getLambda_2$app_4_26_5_productionRelease`(), composer,
        ((changed shr 6) and 0xe) or 0x30000000, 508
    )
    // The final spacer is sidePadding tall, so the content ends 24f below the skip button.
    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, sidePadding), composer)
    // This closes the scrolling column. Loader is emitted after it so the confetti is a sibling
    // inside the root box and draws above the content.
    composer.s(true)

    // Confetti overlay drawn above the content
    Loader(composer, 0)
    // This closes the root box. Moving Loader below this line would take it out of the box.
    composer.s(true)
    val scope = composer.u()
    if (scope != null) {
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, ignored: Int): z_2 {
                WinnerScreen(item, initCompetition, skip, close, restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}
