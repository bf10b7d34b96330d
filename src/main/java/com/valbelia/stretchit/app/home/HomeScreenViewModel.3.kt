package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.services.utils.DataServicing

class HomeScreenViewModel constructor(
    private val appState: State,
    private val optionalRepository: OptionsRepository,
    private val dataServicing: DataServicing,
    private val favouriteRepository: FavouriteRepository,
    private val challengesRepository: ChallengesRepository,
    private val lessonsRepository: LessonsRepository,
    private val userProgramsRepository: UserProgramsRepository,
) : MviViewModel<HomeContract.State, HomeContract.Event, HomeContract.Effect>() {

    suspend fun loadEvents():List<ScheduledEvent>{
        try {
            // Logged-out users get an empty list with no request. Any failure is logged and also
            // gives an empty list.
            if (!dataServicing.isLogged()) return emptyList()
            val res = optionalRepository.nextEvents()
            return res.data
        } catch (e: Exception) {
            log("loadEvents",e)
            return emptyList()
        }
    }

    /**
     * Unlike the other loaders, failures here are not caught and reach the caller. A null
     * dataSafely gives an empty list.
     */
    suspend fun loadFavourites():List<Lesson>{
        val response = favouriteRepository.getFavourites()
        val data = response.dataSafely
        return data ?: emptyList()
    }

    suspend fun loadJoinedChallenges():List<JoinedChallengeWrapper>{
        try {
            var response :List<JoinedChallengeWrapper> = emptyList()
            if(isLogged()) response = challengesRepository.joinedChallenges().data
            try {
                // Stored programs are replaced only when the list is non-empty, so a logged-out or
                // empty result keeps the previous ones. If replaceAll throws, the fetched list is
                // dropped and an empty one returned.
                if (response.isNotEmpty()) userProgramsRepository.replaceAll(response)
                return response
            } catch (e:Exception){
                log("loadJoinedChallenges",e)
                return emptyList()
            }
        } catch (e: Exception) {
            log("loadJoinedChallenges",e)
            return emptyList()
        }
    }

    suspend fun loadNewClasses():List<Lesson>{
        try {
            val response = lessonsRepository.getNewLessons()
            try {
                // also changes each lesson in place, setting haveAccess from appState at load
                // time, so later access changes are not reflected.
                return response.data.items.map { it.also { el ->
                    el.haveAccess = appState.isHasActiveAccess
                } }
            } catch (e: Exception) {
                return emptyList()
            }
        } catch (e: Exception) {
            return emptyList()
        }
    }

}
