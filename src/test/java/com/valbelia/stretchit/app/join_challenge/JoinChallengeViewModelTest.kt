/*
 * Signs in, fetches program 2 through ProgramsUseCase and has Koin build a JoinChallengeViewModel
 * for it. The test picks level "2", sends Join, and polls the main looper until an effect arrives.
 * It then checks that exactly one Success effect came, that the server store holds the join at
 * complexity 2, that both joined lists contain the program, and that loading has ended.
 */
package com.valbelia.stretchit.app.join_challenge

import android.os.Looper
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.testing.AppTestEnv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Joining a program through JoinChallengeViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JoinChallengeViewModelTest {
    private val env = AppTestEnv()
    private val server = env.server

    @After
    fun tearDown() {
        // Empties the app's own joined-program list before the environment stops, so a join from
        // this test does not carry into the next.
        UserProgramsRepositoryImpl().clearAll()
        env.stop()
    }

    @Test
    fun joiningRecordsTheJoinAndTheJoinedListShowsIt() {
        env.signIn()
        val useCase = get<ProgramsUseCase>(ProgramsUseCase::class.java)
        // Searches the programs of all categories for id 2; first throws if none has it.
        val program = runBlocking { useCase.challenges().data }.flatMap { it.programs }.first { it.id == 2 }
        val userPrograms = get<UserProgramsRepository>(UserProgramsRepository::class.java)
        val vm = env.koin.get<JoinChallengeViewModel> { parametersOf(program) }
        val effects = mutableListOf<JoinToProgramContract.Effect>()
        // The collector starts before any event is sent, so no effect is missed; with Unconfined
        // it runs on the caller's thread until its first suspension.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.effect.collect { effects += it } }

        // The level goes in as the string "2", which the store is expected to record as complexity
        // 2.
        vm.event(JoinToProgramContract.Event.ChangeLevel("2"))
        vm.event(JoinToProgramContract.Event.Join)
        // Idles the main looper every 10 ms for up to 10 seconds; if no effect comes in that time,
        // the next assertion fails on an empty list.
        val deadline = System.currentTimeMillis() + 10_000
        while (effects.isEmpty() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(listOf(JoinToProgramContract.Effect.Success), effects)
        // The stand-in holds the join at the picked level; the joined list from it and the app's own list show the program.
        assertEquals(2, server.store().joinedOf(1, 2)!!.complexity)
        // The joined list the use case reads back from the server holds program 2 and nothing
        // else.
        assertEquals(listOf(2), runBlocking { useCase.joinedChallenges().data }.map { it.program.id })
        assertNotNull(userPrograms.getByProgramId(2))
        assertEquals(false, vm.state.value.isLoading)
    }
}
