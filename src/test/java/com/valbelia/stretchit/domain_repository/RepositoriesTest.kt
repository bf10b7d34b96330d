/*
 * Exercises the repositories, data source and use case resolved from Koin, talking to the backend
 * server that AppTestEnv starts. Each test gets a fresh environment in @Before, which is stopped
 * in @After. The tests cover signing in and reading the self user, paging trainings history
 * through TrainingsDataSource, and filling the Room cache with packages and lessons, then reading
 * it back.
 */
package com.valbelia.stretchit.domain_repository

import androidx.paging.PagingSource
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.datasource.TrainingItem
import com.valbelia.stretchit.datasource.TrainingsDataSource
import com.valbelia.stretchit.services.usecases.CacheUseCase
import com.valbelia.stretchit.testing.AppTestEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Store
import java.util.Date

/** The repositories as the app's Koin modules join them (the modules StretchitApplication's start loads), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoriesTest {
    /**
     * A new environment is made for each test, so neither Koin nor server data carries over
     * between tests.
     */
    private lateinit var env: AppTestEnv
    /**
     * This is a getter because env is assigned only in setUp.
     */
    private val server get() = env.server

    @Before
    fun setUp() { env = AppTestEnv() }

    @After
    fun tearDown() = env.stop()

    /**
     * This stores the seeded token directly and skips the sign-in request that
     * logsInAndReadsTheSelfUser makes.
     */
    private fun signInAsSeededUser() = env.signIn()

    @Test
    fun logsInAndReadsTheSelfUser() = runBlocking {
        val auth = get<AuthRepository>(AuthRepository::class.java).signIn(Store.SEED_EMAIL, Store.SEED_PASSWORD).data
        // The returned key is saved in shared preferences before the self user is asked for, so
        // that request runs as the signed-in user.
        get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(auth.ApiKey)
        assertEquals(Store.SEED_EMAIL, get<UserRepository>(UserRepository::class.java).selfUser().data.email)
    }

    @Test
    fun trainingsHistoryIsPagedByTheDataSource() = runBlocking {
        signInAsSeededUser()
        val store = server.store()
        // Three completed events are added for lessons 101, 102 and 103 on consecutive days, and
        // the later day has the higher lesson id, so newest first reads 103, 102, 101.
        for (day in 1..3) Date(126, 10, day, 10, 0).let { store.complete(store.newEvent(1, 100 + day, it), 50, 600, true, it) }
        val source = TrainingsDataSource(get(EventRepository::class.java))
        // A Refresh with no key and a load size of 2 asks for the first page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        // A month title, then the two latest classes; a full page asks for the next one.
        assertEquals(listOf(103, 102), first.data.filterIsInstance<TrainingItem.Training>().map { it.event.lesson_id })
        // All three days fall in one month, so a single Title heads them.
        assertEquals(1, first.data.filterIsInstance<TrainingItem.Title>().size)
        // The first page was full, so nextKey is set, and an Append with it fetches the rest.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(101), second.data.filterIsInstance<TrainingItem.Training>().map { it.event.lesson_id })
        // Only one training remained, fewer than the load size of 2, so there is no further key.
        assertNull(second.nextKey)
    }

    @Test
    fun packagesAndLessonsAreCachedInRoomAndReadBack() = runBlocking {
        signInAsSeededUser()
        val useCase = get<CacheUseCase>(CacheUseCase::class.java)
        // Packages are cached before lessons, and both are filled before the cache is read.
        useCase.updatePackagesCache()
        useCase.updateLessonsCache()
        val cache = get<CacheRepository>(CacheRepository::class.java)
        // Sorting by id keeps the check independent of the order Room returns rows in.
        assertEquals(listOf("Flexibility Basics", "Splits", "Back Care", "Tutorial"), cache.getAllPackages().sortedBy { it.id }.map { it.name })
        // The lesson ids are sorted, so the check does not depend on the order getByPackage
        // returns them in.
        assertEquals(listOf(105, 106, 107, 108), cache.getByPackage(2).map { it.id }.sorted())
    }
}
