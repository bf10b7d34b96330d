package com.valbelia.stretchit.app.lobby.quize

import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The onboarding quiz: answers keyed by question id, as the chat onboarding hands them over, fill QuizeStore. */
class QuizeStoreTest {
    @After
    fun tearDown() = QuizeStore.clear()

    @Test
    fun answersGiveTheProgramItsLevelAndPlanAndClearDropsThem() {
        // goal, its focus, familiar with stretching, flexibility, days-count and days-a-week picks
        QuizeStore.setAnswers(mapOf(5 to GoalsRes.MobilityFlexibility.resId, 8 to 2131952211, 12 to 2131952926, 14 to 2131952919, 18 to 4, 21 to 2), null)
        assertEquals(5, QuizeStore.getProgramId())
        assertEquals(4, QuizeStore.programLevel)
        assertEquals(3, QuizeStore.intensity)
        assertEquals(35, QuizeStore.daysCount)
        assertTrue(QuizeStore.trialHintShowed)

        QuizeStore.clear()
        assertNull(QuizeStore.goal)
        assertEquals(0, QuizeStore.getProgramId())
        assertFalse(QuizeStore.trialHintShowed)
        // The plan picked from the answers outlives clear().
        assertEquals(4, QuizeStore.programLevel)
    }
}
