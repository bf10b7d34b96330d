package com.valbelia.stretchit.app.competition.details

import ab.f_2
import ab.g_2

import android.content.Context
import android.content.res.Configuration

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import c0.a1
import c0.j_2
import c0.u_2
import c0.w0_2
import c0.z0_2

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.views.ViewsKt
import com.valbelia.stretchit.core_lib.dataset.CompetitionRemain
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.Result
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.ui.compose.ColorsKt
import com.valbelia.stretchit.ui.compose.DefaultTextKt
import com.valbelia.stretchit.ui.compose.LoaderViewKt
import com.valbelia.stretchit.ui.compose.WindowSizeClass

import e1.k_2

import fb.o0_2

import kotlin.jvm.internal.l_2

import ll.z_2

import ma.x_2

import ml.s_2

import p0.s2_2

import r0.m_2
import r0.q_2

import xa.d_2

import yl.e_2

import za.c_2

/**
 * Returns at once, so week actions raised by CompetitionWeeks on this screen have no effect.
 */
private val emptyWeekAction = object : yl.a_2<z_2> {
    override fun invoke(): z_2 {
        return z_2.a
    }
}

/**
 * Does nothing; the preview has no screen to close.
 */
private val previewClose = object : yl.a_2<z_2> {
    override fun invoke(): z_2 {
        return z_2.a
    }
}

private val previewOpenRules = object : yl.a_2<z_2> {
    override fun invoke(): z_2 {
        return z_2.a
    }
}

/**
 * Ignores the name and id it receives, so tapping a competitor in the preview changes nothing.
 */
private val previewCancelCompetition = object : e_2<String, Int, z_2> {
    override fun invoke(name: String, userId: Int): z_2 {
        return z_2.a
    }
}

/**
 * Lists every competitor except userId as a tappable line. Tapping a line passes that competitor's
 * name and userId to cancelCompetition. An empty list, or one holding only the user, draws an
 * empty column.
 */
private fun CompetesList(
    list: List<Result>,
    cancelCompetition: e_2<String, Int, z_2>,
    userId: Int,
    composer: m_2,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.Y(465058729)
    val modifier = k_2.b
    val columnModifier = a_2.r(modifier, 24f, 0.0f, 2)
    val columnPolicy = u_2.a(j_2.c, g_2.h0, composerImpl, 0)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.n()
    val columnMaterialized = c_2.D(composerImpl, columnModifier)
    val nodeConstructor = c2.g_2.b
    if (composerImpl.a !is r0.e_2) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, columnPolicy, c2.g_2.f)
    l_2.x(composerImpl, columnLocalMap, c2.g_2.e)
    val setKeyHash = c2.g_2.i
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), columnKeyHash)) {
        x_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, columnMaterialized, c2.g_2.c)
    // Every competitor except the given user
    val others = ArrayList<Result>()
    // Duplicate entries are kept, so a competitor listed twice gets two lines. The input order is
    // preserved.
    for (item in list) {
        if (item.userId != userId) {
            others.add(item)
        }
    }
    for (result in others) {
        // The competitor's name fills the first placeholder of the string resource.
        val text = f_2.D0(
            R.string.competition_details_complete_competition,
            arrayOf<Any?>(result.name),
            composerImpl
        )
        val fontSize = f_2.R(16)
        val clickableModifier = androidx.compose.foundation.a_2.k(
            modifier,
            false,
            null,
            object : yl.a_2<z_2> {
                override fun invoke(): z_2 {
                    // Reads the result captured for this line, so each line reports its own
                    // competitor rather than the last one in the loop.
                    cancelCompetition.invoke(result.name, result.userId)
                    return z_2.a
                }
            },
            7
        )
        DefaultTextKt.DefaultRegularText__4IGK_g(
            text, clickableModifier, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composerImpl, 3072, 0, 131060
        )
        // A 20-unit gap follows every line, including the last.
        a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 20f), composerImpl)
    }
    composerImpl.s(true)
    val scope = composerImpl.u()
    if (scope != null) {
        // Re-runs this function with the same captured arguments. Bit 0 of changed is set before
        // it is passed through c_2.K.
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, restartChanged: Int): z_2 {
                CompetesList(list, cancelCompetition, userId, restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}

/**
 * Builds the details screen from top to bottom: header, winners and rules link, weeks, remaining
 * list, then the competitor list, all in one scrolling column. LoaderView is emitted last, after
 * the column has been closed. userId only decides who is left out of the competitor list; meId is
 * passed only to CompetitionWeeks.
 */
internal fun CompetitionDetailsScreen(
    data: CompetitionResult,
    close: yl.a_2<z_2>,
    openRules: yl.a_2<z_2>,
    isProgress: Boolean,
    cancelCompetition: e_2<String, Int, z_2>,
    userId: Int,
    screenSizeClass: WindowSizeClass,
    meId: Int,
    isMyView: Boolean,
    composer: m_2,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.Y(1644254808)
    val modifier = k_2.b
    val topStart = g_2.V
    val boxPolicy = c0.n_2.e(topStart, false)
    val boxKeyHash = composerImpl.P
    val boxLocalMap = composerImpl.n()
    val boxMaterialized = c_2.D(composerImpl, modifier)
    val nodeConstructor = c2.g_2.b
    val isApplierValid = composerImpl.a is r0.e_2
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    val setMeasurePolicy = c2.g_2.f
    l_2.x(composerImpl, boxPolicy, setMeasurePolicy)
    val setLocalMap = c2.g_2.e
    l_2.x(composerImpl, boxLocalMap, setLocalMap)
    val setKeyHash = c2.g_2.i
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), boxKeyHash)) {
        x_2.q(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
    }
    val setModifier = c2.g_2.c
    l_2.x(composerImpl, boxMaterialized, setModifier)
    val boxScope = b_2.a
    val backgroundModifier = androidx.compose.foundation.a_2.e(
        androidx.compose.foundation.layout.e_2.c,
        ColorsKt.getWhiteColor()
    )
    val verticalArrangement = j_2.c
    val horizontalStart = g_2.h0
    val columnPolicy = u_2.a(verticalArrangement, horizontalStart, composerImpl, 0)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.n()
    val columnMaterialized = c_2.D(composerImpl, backgroundModifier)
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, columnPolicy, setMeasurePolicy)
    l_2.x(composerImpl, columnLocalMap, setLocalMap)
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), columnKeyHash)) {
        x_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, columnMaterialized, setModifier)
    val scrollModifier = androidx.compose.foundation.a_2.q(modifier, androidx.compose.foundation.a_2.n(composerImpl))
    val scrollPolicy = u_2.a(verticalArrangement, horizontalStart, composerImpl, 0)
    val scrollKeyHash = composerImpl.P
    val scrollLocalMap = composerImpl.n()
    val scrollMaterialized = c_2.D(composerImpl, scrollModifier)
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, scrollPolicy, setMeasurePolicy)
    l_2.x(composerImpl, scrollLocalMap, setLocalMap)
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), scrollKeyHash)) {
        x_2.q(scrollKeyHash, composerImpl, scrollKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, scrollMaterialized, setModifier)
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 13f), composerImpl)
    val changedShifted = changed shr 3
    val closeChanged = composerImpl.g(close)
    // A new click lambda is made only when closeChanged is true or the stored value equals d_2.V.
    // Otherwise the stored lambda is reused, so the header's click modifier gets the same instance
    // across runs.
    var onBackClick = composerImpl.L()
    if (closeChanged || onBackClick == d_2.V) {
        onBackClick = object : yl.a_2<z_2> {
            override fun invoke(): z_2 {
                close.invoke()
                return z_2.a
            }
        }
        composerImpl.g0(onBackClick)
    }
    @Suppress("UNCHECKED_CAST")
    val headerModifier = androidx.compose.foundation.layout.e_2.d(
        androidx.compose.foundation.a_2.k(modifier, false, null, onBackClick as yl.a_2<z_2>, 7)
    )
    val headerPolicy = c0.n_2.e(topStart, false)
    val headerKeyHash = composerImpl.P
    val headerLocalMap = composerImpl.n()
    val headerMaterialized = c_2.D(composerImpl, headerModifier)
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, headerPolicy, setMeasurePolicy)
    l_2.x(composerImpl, headerLocalMap, setLocalMap)
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), headerKeyHash)) {
        x_2.q(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, headerMaterialized, setModifier)
    // The back row and the title are placed at different alignments inside the same header box, so
    // the title does not move when the back row's width changes.
    val backRowModifier = boxScope.a(modifier, g_2.Y)
    val backRowPolicy = w0_2.a(j_2.a, g_2.e0, composerImpl, 0)
    val backRowKeyHash = composerImpl.P
    val backRowLocalMap = composerImpl.n()
    val backRowMaterialized = c_2.D(composerImpl, backRowModifier)
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, backRowPolicy, setMeasurePolicy)
    l_2.x(composerImpl, backRowLocalMap, setLocalMap)
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), backRowKeyHash)) {
        x_2.q(backRowKeyHash, composerImpl, backRowKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, backRowMaterialized, setModifier)
    val iconSize = 24f
    a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, iconSize), composerImpl)
    val backPainter = xa.l_2.x(R.drawable.ic_back, composerImpl, 0)
    val iconModifier = androidx.compose.foundation.layout.e_2.j(modifier, iconSize)
    s2_2.a(backPainter, f_2.C0(R.string.back, composerImpl), iconModifier, 0L, composerImpl, 392, 8)
    composerImpl.s(true)
    // The title is resolved through the Context on every run, so a change of locale is picked up
    // when the screen is drawn again.
    val title = (composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context).getString(R.string.details)
    val titleSize = f_2.R(18)
    val titleModifier = boxScope.a(modifier, g_2.Z)
    DefaultTextKt.DefaultBoldText__4IGK_g(
        title, titleModifier, 0L, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, null, composerImpl, 3072, 0, 131060
    )
    composerImpl.s(true)
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 33f), composerImpl)
    // A null results list falls back to emptyList, so Rules shows only its heading and the rules
    // link.
    val results = data.results
    val emptyList = s_2.a
    // Moves bits 7–9 of changed (0x380) down to bits 4–6 (0x70), the slot of Rules' second
    // argument, and always sets 8. For example, changed = 0x180 gives 0x180 shr 3 = 0x30, and 0x30
    // or 8 = 0x38.
    Rules(results ?: emptyList, openRules, composerImpl, (changedShifted and 0x70) or 8)
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 5f), composerImpl)
    val weeksChanged = changed shr 9
    // Moves bits 22–24 of changed into 13–15 (0xe000) and bits 25–27 into 16–18 (0x70000), then
    // ors in the fixed 0xe36.
    ViewsKt.CompetitionWeeks(
        false,
        emptyWeekAction,
        data,
        true,
        meId,
        isMyView,
        composerImpl,
        (0xe000 and weeksChanged) or 0xe36 or (0x70000 and weeksChanged),
        0
    )
    val remain = data.remain
    // A null remain list falls back to emptyList. Bits 19–21 of changed move to 4–6 for
    // RemainsList's second argument.
    RemainsList(remain ?: emptyList, screenSizeClass, composerImpl, ((changed shr 15) and 0x70) or 8)
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 40f), composerImpl)
    val competes = data.results
    // weeksChanged is changed shr 9. Its 0x70 bits (bits 13–15 of changed) become bits 4–6, and
    // its 0x380 bits (bits 16–18 of changed) become bits 7–9, matching the cancelCompetition and
    // userId slots here.
    CompetesList(
        competes ?: emptyList,
        cancelCompetition,
        userId,
        composerImpl,
        (weeksChanged and 0x70) or 8 or (weeksChanged and 0x380)
    )
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 22f), composerImpl)
    composerImpl.s(true)
    composerImpl.s(true)
    // Bits 10–12 of changed move to 4–6 for isProgress, and 6 is always set.
    LoaderViewKt.LoaderView(boxScope, isProgress, composerImpl, ((changed shr 6) and 0x70) or 6)
    composerImpl.s(true)
    val scope = composerImpl.u()
    if (scope != null) {
        // Re-runs the whole screen with the same captured arguments and with bit 0 of changed set.
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, restartChanged: Int): z_2 {
                CompetitionDetailsScreen(
                    data,
                    close,
                    openRules,
                    isProgress,
                    cancelCompetition,
                    userId,
                    screenSizeClass,
                    meId,
                    isMyView,
                    restartComposer,
                    c_2.K(changed or 1)
                )
                return z_2.a
            }
        }
    }
}

/**
 * Shows the first competition of the stub data in a compact 400 by 1300 window. userId and meId
 * are both 1, so the stub competitor with userId 1 is left out of CompetesList.
 */
private fun Preview_CompetitionDetailsScreen(composer: m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.Y(1403525908)
    // The preview body is skipped only when changed is 0 and composerImpl.B() holds. The restart
    // lambda below is registered either way.
    if (changed == 0 && composerImpl.B()) {
        composerImpl.Q()
    } else {
        val data = ml.q_2.l1(WrapperCompetitionsResult.Companion.stub().competitions) as CompetitionResult
        val compact = WindowSizeClass.WindowType.COMPACT
        CompetitionDetailsScreen(
            data,
            previewClose,
            previewOpenRules,
            false,
            previewCancelCompetition,
            1,
            WindowSizeClass(compact, compact, 400f, 1300f, null),
            1,
            true,
            composerImpl,
            113470904
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, restartChanged: Int): z_2 {
                Preview_CompetitionDetailsScreen(restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}

/**
 * Draws one entry of the remaining list at a fixed width of maxWidth: an icon, a 7-unit gap, then
 * the name above the condition text, followed by a 10-unit gap.
 */
private fun RemainItem_ziNgDLE(
    item: CompetitionRemain,
    maxWidth: Float,
    composer: m_2,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.Y(-252772480)
    val modifier = k_2.b
    // The width is applied before alpha, so an invisible item still takes up its full slot in the
    // row.
    val columnModifier = androidx.compose.foundation.layout.e_2.m(modifier, maxWidth)
    val verticalArrangement = j_2.c
    val horizontalStart = g_2.h0
    val columnPolicy = u_2.a(verticalArrangement, horizontalStart, composerImpl, 0)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.n()
    val columnMaterialized = c_2.D(composerImpl, columnModifier)
    val nodeConstructor = c2.g_2.b
    val isApplierValid = composerImpl.a is r0.e_2
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    val setMeasurePolicy = c2.g_2.f
    l_2.x(composerImpl, columnPolicy, setMeasurePolicy)
    val setLocalMap = c2.g_2.e
    l_2.x(composerImpl, columnLocalMap, setLocalMap)
    val setKeyHash = c2.g_2.i
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), columnKeyHash)) {
        x_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    val setModifier = c2.g_2.c
    l_2.x(composerImpl, columnMaterialized, setModifier)
    val rowPolicy = w0_2.a(j_2.a, g_2.e0, composerImpl, 0)
    val rowKeyHash = composerImpl.P
    val rowLocalMap = composerImpl.n()
    val rowMaterialized = c_2.D(composerImpl, modifier)
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, rowPolicy, setMeasurePolicy)
    l_2.x(composerImpl, rowLocalMap, setLocalMap)
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), rowKeyHash)) {
        x_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, rowMaterialized, setModifier)
    // Items named "-1" are drawn fully transparent
    val alpha = if (lg.c_2.f(item.name, "-1")) 0.0f else 1.0f
    s2_2.a(
        xa.l_2.x(R.drawable.ic_remain, composerImpl, 0),
        null,
        androidx.compose.ui.draw.a_2.a(modifier, alpha),
        0L,
        composerImpl,
        56,
        8
    )
    a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, 7f), composerImpl)
    val textColumnModifier = androidx.compose.ui.draw.a_2.a(modifier, alpha)
    val textColumnPolicy = u_2.a(verticalArrangement, horizontalStart, composerImpl, 0)
    val textColumnKeyHash = composerImpl.P
    val textColumnLocalMap = composerImpl.n()
    val textColumnMaterialized = c_2.D(composerImpl, textColumnModifier)
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, textColumnPolicy, setMeasurePolicy)
    l_2.x(composerImpl, textColumnLocalMap, setLocalMap)
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), textColumnKeyHash)) {
        x_2.q(textColumnKeyHash, composerImpl, textColumnKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, textColumnMaterialized, setModifier)
    // Only the exact, case-sensitive name "Me" is replaced by the localized R.string.me. Any other
    // name is shown as it is.
    DefaultTextKt.DefaultRegularText__4IGK_g(
        if (lg.c_2.f(item.name, "Me")) f_2.C0(R.string.me, composerImpl) else item.name,
        null, 0L, f_2.R(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        null, composerImpl, 3072, 0, 131062
    )
    DefaultTextKt.DefaultRegularText__4IGK_g(
        f_2.D0(
            R.string.competition_details_condition,
            arrayOf<Any?>(item.classes.toString(), if (item.classes > 9) "" else "  "),
            composerImpl
        ),
        null,
        ColorsKt.getGrey81Color(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composerImpl, 384, 0, 131066
    )
    composerImpl.s(true)
    composerImpl.s(true)
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 10f), composerImpl)
    composerImpl.s(true)
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, restartChanged: Int): z_2 {
                RemainItem_ziNgDLE(item, maxWidth, restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}

/**
 * Draws a titled grid of remaining entries, with 3 columns when the width class is EXPANDED and 2
 * otherwise.
 */
private fun RemainsList(
    list: List<CompetitionRemain>,
    screenSizeClass: WindowSizeClass,
    composer: m_2,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.Y(-33374274)
    val columns = if (lg.c_2.f(
            screenSizeClass.widthWindowSizeClass,
            WindowSizeClass.WindowType.EXPANDED
        )
    ) 3 else 2
    val modifier = k_2.b
    val columnModifier = a_2.r(modifier, 24f, 0.0f, 2)
    val columnPolicy = u_2.a(j_2.c, g_2.h0, composerImpl, 0)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.n()
    val columnMaterialized = c_2.D(composerImpl, columnModifier)
    val nodeConstructor = c2.g_2.b
    val isApplierValid = composerImpl.a is r0.e_2
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, columnPolicy, c2.g_2.f)
    l_2.x(composerImpl, columnLocalMap, c2.g_2.e)
    val setKeyHash = c2.g_2.i
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), columnKeyHash)) {
        x_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, columnMaterialized, c2.g_2.c)
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 40f), composerImpl)
    val title = (composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context)
        .getString(R.string.competition_details_activity_remaining_title)
    DefaultTextKt.DefaultBoldText__4IGK_g(
        title, null, 0L, f_2.R(16), null, null, null, 0L, null, null, 0L, 0,
        false, 0, 0, null, null, composerImpl, 3072, 0, 131062
    )
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, 15f), composerImpl)
    // Pad with empty items so that every row holds exactly [columns] items
    val fillerCount = if (list.size % columns == 0) 0 else columns - list.size % columns
    val fillers = (0 until fillerCount).map { CompetitionRemain.Companion.emptyStub() }
    for (row in ml.q_2.d1(ml.q_2.A1(fillers, list), columns)) {
        val rowModifier = androidx.compose.foundation.layout.e_2.a
        val rowPolicy = w0_2.a(j_2.a, g_2.e0, composerImpl, 0)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.n()
        val rowMaterialized = c_2.D(composerImpl, rowModifier)
        val rowConstructor = c2.g_2.b
        if (!isApplierValid) {
            qc.e_2.l0()
        }
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(rowConstructor)
        } else {
            composerImpl.j0()
        }
        l_2.x(composerImpl, rowPolicy, c2.g_2.f)
        l_2.x(composerImpl, rowLocalMap, c2.g_2.e)
        val setRowKeyHash = c2.g_2.i
        if (composerImpl.O || !lg.c_2.f(composerImpl.L(), rowKeyHash)) {
            x_2.q(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
        }
        l_2.x(composerImpl, rowMaterialized, c2.g_2.c)
        val rowScope = a1.a
        row.forEachIndexed { index, item ->
            RemainItem_ziNgDLE(
                item as CompetitionRemain,
                ((composerImpl.l(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()
                        - (columns - 1) * 40) / columns,
                composerImpl,
                8
            )
            if (index != o0_2.T(row)) {
                a_2.c(z0_2.a(rowScope, modifier, 1.0f), composerImpl)
            }
        }
        composerImpl.s(true)
    }
    composerImpl.s(true)
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = object : e_2<m_2, Int, z_2> {
            // Re-runs with the same list and size class, with bit 0 of changed set.
            override fun invoke(restartComposer: m_2, restartChanged: Int): z_2 {
                RemainsList(list, screenSizeClass, restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}

/**
 * Shows the winners heading, one row per result with its name and trophy icons, and then a
 * tappable Rules row that calls openRules.
 */
private fun Rules(
    list: List<Result>,
    openRules: yl.a_2<z_2>,
    composer: m_2,
    changed: Int,
) {
    val composerImpl = composer as q_2
    composerImpl.Y(1880844831)
    val modifier = k_2.b
    val rowPolicy = w0_2.a(j_2.a, g_2.e0, composerImpl, 0)
    val rowKeyHash = composerImpl.P
    val rowLocalMap = composerImpl.n()
    val rowMaterialized = c_2.D(composerImpl, modifier)
    val nodeConstructor = c2.g_2.b
    val isApplierValid = composerImpl.a is r0.e_2
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    val setMeasurePolicy = c2.g_2.f
    l_2.x(composerImpl, rowPolicy, setMeasurePolicy)
    val setLocalMap = c2.g_2.e
    l_2.x(composerImpl, rowLocalMap, setLocalMap)
    val setKeyHash = c2.g_2.i
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), rowKeyHash)) {
        x_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
    }
    val setModifier = c2.g_2.c
    l_2.x(composerImpl, rowMaterialized, setModifier)
    val rowScope = a1.a
    val iconSize = 24f
    a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, iconSize), composerImpl)
    val columnModifier = z0_2.a(rowScope, modifier, 1.0f)
    val horizontalStart = g_2.h0
    val columnPolicy = u_2.a(j_2.c, horizontalStart, composerImpl, 0)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.n()
    val columnMaterialized = c_2.D(composerImpl, columnModifier)
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(nodeConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, columnPolicy, setMeasurePolicy)
    l_2.x(composerImpl, columnLocalMap, setLocalMap)
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), columnKeyHash)) {
        x_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    l_2.x(composerImpl, columnMaterialized, setModifier)
    val text = f_2.C0(R.string.winner_subtitle, composerImpl)
    val size = f_2.R(16)
    DefaultTextKt.DefaultBoldText__4IGK_g(
        text, null, 0L, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, null, composerImpl, 3072, 0, 131062
    )
    val spacing = 15f
    a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, spacing), composerImpl)
    composerImpl.X(839667953)
    // Every result gets a row, including ones with no cups; such a row shows the name only.
    for (result in list) {
        val resultPolicy = u_2.a(j_2.c, horizontalStart, composerImpl, 0)
        val resultKeyHash = composerImpl.P
        val resultLocalMap = composerImpl.n()
        val resultMaterialized = c_2.D(composerImpl, modifier)
        val resultConstructor = c2.g_2.b
        if (!isApplierValid) {
            qc.e_2.l0()
        }
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(resultConstructor)
        } else {
            composerImpl.j0()
        }
        val setResultMeasurePolicy = c2.g_2.f
        l_2.x(composerImpl, resultPolicy, setResultMeasurePolicy)
        val setResultLocalMap = c2.g_2.e
        l_2.x(composerImpl, resultLocalMap, setResultLocalMap)
        val setResultKeyHash = c2.g_2.i
        if (composerImpl.O || !lg.c_2.f(composerImpl.L(), resultKeyHash)) {
            x_2.q(resultKeyHash, composerImpl, resultKeyHash, setResultKeyHash)
        }
        val setResultModifier = c2.g_2.c
        l_2.x(composerImpl, resultMaterialized, setResultModifier)
        val nameRowPolicy = w0_2.a(j_2.a, g_2.f0, composerImpl, 48)
        val nameRowKeyHash = composerImpl.P
        val nameRowLocalMap = composerImpl.n()
        val nameRowMaterialized = c_2.D(composerImpl, modifier)
        if (!isApplierValid) {
            qc.e_2.l0()
        }
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(resultConstructor)
        } else {
            composerImpl.j0()
        }
        l_2.x(composerImpl, nameRowPolicy, setResultMeasurePolicy)
        l_2.x(composerImpl, nameRowLocalMap, setResultLocalMap)
        if (composerImpl.O || !lg.c_2.f(composerImpl.L(), nameRowKeyHash)) {
            x_2.q(nameRowKeyHash, composerImpl, nameRowKeyHash, setResultKeyHash)
        }
        l_2.x(composerImpl, nameRowMaterialized, setResultModifier)
        // As in RemainItem, only the exact name "Me" is replaced by R.string.me.
        DefaultTextKt.DefaultRegularText__4IGK_g(
            if (lg.c_2.f(result.name, "Me")) f_2.C0(R.string.me, composerImpl) else result.name,
            null, ColorsKt.getDarkColor(), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composerImpl, 384, 0, 131066
        )
        a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, 7f), composerImpl)
        composerImpl.X(1221041263)
        val trophies = ml.q_2.f1(0 until result.cups)
        for (index in 0 until trophies) {
            s2_2.a(
                xa.l_2.x(R.drawable.ic_trophy, composerImpl, 0),
                null,
                androidx.compose.foundation.layout.e_2.j(modifier, iconSize),
                0L,
                composerImpl,
                440,
                8
            )
            a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, 5f), composerImpl)
        }
        composerImpl.s(false)
        composerImpl.s(true)
        // Each result row is followed by a 15-unit gap, the same as the gap under the heading.
        a_2.c(androidx.compose.foundation.layout.e_2.e(modifier, spacing), composerImpl)
        composerImpl.s(true)
    }
    composerImpl.s(false)
    composerImpl.s(true)
    val openRulesChanged = composerImpl.g(openRules)
    var onRulesClick = composerImpl.L()
    // Same reuse rule as the back click: a new lambda is stored only when openRulesChanged is true
    // or the stored value equals d_2.V.
    if (openRulesChanged || onRulesClick == d_2.V) {
        onRulesClick = object : yl.a_2<z_2> {
            override fun invoke(): z_2 {
                openRules.invoke()
                return z_2.a
            }
        }
        composerImpl.g0(onRulesClick)
    }
    @Suppress("UNCHECKED_CAST")
    val rulesModifier = androidx.compose.foundation.a_2.k(modifier, false, null, onRulesClick as yl.a_2<z_2>, 7)
    val rulesPolicy = w0_2.a(j_2.a, g_2.f0, composerImpl, 48)
    val rulesKeyHash = composerImpl.P
    val rulesLocalMap = composerImpl.n()
    val rulesMaterialized = c_2.D(composerImpl, rulesModifier)
    val rulesConstructor = c2.g_2.b
    if (!isApplierValid) {
        qc.e_2.l0()
    }
    composerImpl.a0()
    if (composerImpl.O) {
        composerImpl.m(rulesConstructor)
    } else {
        composerImpl.j0()
    }
    l_2.x(composerImpl, rulesPolicy, c2.g_2.f)
    l_2.x(composerImpl, rulesLocalMap, c2.g_2.e)
    val setRulesKeyHash = c2.g_2.i
    if (composerImpl.O || !lg.c_2.f(composerImpl.L(), rulesKeyHash)) {
        x_2.q(rulesKeyHash, composerImpl, rulesKeyHash, setRulesKeyHash)
    }
    l_2.x(composerImpl, rulesMaterialized, c2.g_2.c)
    DefaultTextKt.DefaultRegularText__4IGK_g(
        f_2.C0(R.string.rules, composerImpl), null, ColorsKt.getDarkColor(), 0L, null,
        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 384, 0, 131066
    )
    s2_2.a(xa.l_2.x(R.drawable.ic_right_arrow_white, composerImpl, 0), null, null, 0L, composerImpl, 56, 12)
    composerImpl.s(true)
    // Trailing 24-unit gap, matching the 24-unit one at the start of the row.
    a_2.c(androidx.compose.foundation.layout.e_2.m(modifier, iconSize), composerImpl)
    composerImpl.s(true)
    val scope = composerImpl.u()
    if (scope != null) {
        // Re-runs with the same list and callback, with bit 0 of changed set.
        scope.d = object : e_2<m_2, Int, z_2> {
            override fun invoke(restartComposer: m_2, restartChanged: Int): z_2 {
                Rules(list, openRules, restartComposer, c_2.K(changed or 1))
                return z_2.a
            }
        }
    }
}
