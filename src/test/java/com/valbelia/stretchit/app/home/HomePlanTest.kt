package com.valbelia.stretchit.app.home

import android.os.Looper
import com.google.gson.Gson
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.dto.BannerType
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.AppTestEnv
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Store
import java.util.Date
import java.util.TimeZone

/** Home's "my class" for today: with one joined program it opens that program's first class not yet done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomePlanTest {
    private val env = AppTestEnv()
    private val server = env.server

    @After
    fun tearDown() = env.stop()

    @Test
    fun myClassOpensTheJoinedProgramsFirstClassNotDone() = runBlocking {
        env.signIn()

        // The stand-in holds program 1 joined yesterday, with its first class done.
        val store = server.store()
        val joined = Store.Joined().apply {
            userId = store.byToken(Store.SEED_TOKEN).id; challengeId = 1; complexity = 1
            startDate = Date(System.currentTimeMillis() - 86_400_000L); tz = TimeZone.getDefault()
        }
        store.joined.add(joined); store.schedule(joined)
        val events = joined.eventIds.map { store.events[it]!! }.sortedBy { it.challengeDay }
        store.complete(events.first(), 40, 600, true, Date())
        val expected = events.drop(1).first()

        // The home cache as the last resume left it: the banner and the joined programs read through the app's repository.
        val gson = env.get<Gson>()
        val dataServicing = env.get<DataServicing>()
        val programs = get<ChallengesRepository>(ChallengesRepository::class.java).joinedChallenges().data
        val banner = BannerDto("https://web.fitness.example/app/home", "m.jpg", "t.jpg", BannerType.IMAGE)
        dataServicing.saveHomeCache(HomeCache(null, null, null, gson.toJson(banner), emptySet(), programs))

        val vm = env.get<HomeScreenViewModel>()

        val opened = CompletableDeferred<HomeContract.Effect>()
        CoroutineScope(Dispatchers.IO).launch { opened.complete(vm.effect.first()) }
        // As on the screen: the cached plan shows first, then "my class" is tapped.
        repeat(100) { if (vm.state.value.joinedPrograms.isEmpty()) Thread.sleep(50) }
        vm.event(HomeContract.Event.OpenMyClass)
        repeat(100) { if (!opened.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        val open = withTimeout(5_000) { opened.await() } as HomeContract.Effect.OpenLesson
        assertEquals(expected.lessonId, open.info.lesson.id)
        assertEquals(expected.challengeDay, open.info.event?.challenge_day)
    }
}
