/*
 * Picks one onboarding recommendation, either a lesson or a challenge, and publishes it through a
 * single LiveData state that the UI observes. The two public entry points first set Loading on the
 * calling thread and then branch on the GoalType subtype. Health goals fetch a fixed lesson or
 * challenge by the ids the goal carries. Flexibility classes come from the options repository, and
 * Flexibility challenges are read from the package list cached in State.packagesPort. Results
 * arrive later through postValue, and a null goal type or any other subtype leaves the state at
 * Loading.
 */
package com.valbelia.stretchit.app.on_boarding.motivation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.on_boarding.dataset.ComplexityLevel
import com.valbelia.stretchit.app.on_boarding.dataset.GoalType
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinChallengeResponse
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.network.ClearChallengesApi
import com.valbelia.stretchit.core_lib.modules.core.network.RequiredOptions
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.model.AppModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnBoardingMotivationViewModel(
    private val appModel: AppModel,
    private val optionsRepository: OptionsRepository,
    private val lessonsRepository: LessonsRepository,
    private val challengesRepository: ChallengesRepository,
    private val clearChallengesApi: ClearChallengesApi
) : ViewModel() {

    /**
     * Init holds before any request and Loading is set by each entry point. After that, at most
     * one Loaded or Error value is posted per request.
     */
    sealed class RecommendationState {
        object Init : RecommendationState()

        object Loading : RecommendationState()

        class ChallengeLoaded(val challenge: Challenge) : RecommendationState()

        class LessonLoaded(val lesson: Lesson) : RecommendationState()

        class Error(val e: Throwable?) : RecommendationState()
    }

    /**
     * Written with value on the main thread by the entry points and with postValue from background
     * coroutines. If two requests overlap, the last post wins.
     */
    val recommendationState =
        MutableLiveData<RecommendationState>(RecommendationState.Init)

    /**
     * Looks the lesson up by goalType.classId on the IO dispatcher. An ApiError becomes an
     * Exception whose message is just the status code, so code 404 gives the message "404".
     */
    private fun calculateHealthClass(
        options: RequiredOptions,
        goalType: GoalType.Health
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A repository exception is caught below and posted unchanged as Error.
                val lesson = lessonsRepository.lesson(goalType.classId)
                when (lesson) {
                    is NetworkResponse.Success -> {
                        recommendationState.postValue(RecommendationState.LessonLoaded(lesson.body))
                    }
                    is NetworkResponse.ApiError -> {
                        recommendationState.postValue(RecommendationState.Error(Exception(lesson.code.toString())))
                    }
                    is NetworkResponse.NetworkError -> {
                        recommendationState.postValue(RecommendationState.Error(lesson.error))
                    }
                    is NetworkResponse.UnknownError -> {
                        recommendationState.postValue(RecommendationState.Error(lesson.error))
                    }
                }
            } catch (e: Exception) {
                recommendationState.postValue(RecommendationState.Error(e))
            }
        }
    }

    /**
     * Loads every challenge group, flattens all their programs into one list and selects the
     * program whose id equals goalType.challengeId.
     */
    private fun calculateHealthChallenge(
        options: RequiredOptions,
        goalType: GoalType.Health
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val challenges = challengesRepository.challenges()
                when (challenges) {
                    is NetworkResponse.ApiError -> {
                        recommendationState.postValue(RecommendationState.Error(Exception(challenges.code.toString())))
                    }
                    is NetworkResponse.NetworkError -> {
                        recommendationState.postValue(RecommendationState.Error(challenges.error))
                    }
                    is NetworkResponse.Success -> {
                        // If no program matches, first throws NoSuchElementException, and the
                        // catch reports it as Error "Not found". With ids 3 and 7 present and
                        // challengeId 5, the result is "Not found".
                        val challenge = challenges.body.flatMap { it.programs }.first { it.id == goalType.challengeId }
                        recommendationState.postValue(RecommendationState.ChallengeLoaded(challenge))
                    }
                    is NetworkResponse.UnknownError -> {
                        recommendationState.postValue(RecommendationState.Error(challenges.error))
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // The original exception is only printed, so observers see the generic message
                // rather than the real cause.
                recommendationState.postValue(RecommendationState.Error(Exception("Not found")))
            }
        }
    }

    /**
     * Asks the options repository for a recommendation built from the user's options and uses the
     * lesson of the first entry.
     */
    private fun calculateFlexibilityClass(
        options: RequiredOptions,
        goalType: GoalType.Flexibility
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // The request runs on IO, and the result is then unpacked in a child coroutine on
            // Main. postValue is valid from either thread.
            val body = optionsRepository.loadClassRecommendation(options)
            launch(Dispatchers.Main) {
                try {

                    when (body) {
                        is NetworkResponse.Success -> {
                            // first() throws on an empty recommendations list; the catch below
                            // logs it and posts an Error.
                            recommendationState.postValue(
                                RecommendationState.LessonLoaded(body.body.recommendations.first().lesson)
                            )
                        }
                        is NetworkResponse.ApiError -> {
                            recommendationState.postValue(RecommendationState.Error(Exception(body.code.toString())))
                        }
                        is NetworkResponse.NetworkError -> {
                            recommendationState.postValue(RecommendationState.Error(body.error))
                        }
                        is NetworkResponse.UnknownError -> {
                            recommendationState.postValue(RecommendationState.Error(body.error))
                        }
                    }


                } catch (e: Exception) {
                    // Logs the failure under the "loadClassRecommendation" tag before reporting
                    // it.
                    this.log("loadClassRecommendation", e)
                    recommendationState.postValue(RecommendationState.Error(e))
                }
            }
        }
    }

    /**
     * Runs synchronously with no network call and reads only the packages already held in
     * State.packagesPort.
     */
    private fun calculateFlexibilityChallenge(
        options: RequiredOptions,
        goalType: GoalType.Flexibility
    ) {
        val complexity = ComplexityLevel.create(options.complexity)
        // A null options.package is compared as the empty string. If the port has no value or no
        // package matches, pkg is null.
        val pkg = State.packagesPort.value?.find {
            it.package_shortname == (options.`package` ?: "")
        }
        // A missing package or a package without a recommended challenge both give null. That null
        // is reported as Error "Already joined!".
        val challenge = if (pkg == null) null else getRecommendedChallenge(pkg, complexity)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                recommendationState.postValue(
                    if (challenge != null) RecommendationState.ChallengeLoaded(
                        challenge
                    ) else RecommendationState.Error(Exception("Already joined!"))
                )
            } catch (e: Exception) {
                RecommendationState.Error(Exception("Already joined!"))
            }
        }
    }

    /**
     * Uses value, not postValue, so Loading is visible immediately. This means the method must be
     * called on the main thread.
     */
    fun handleChallengeSelection(
        options: RequiredOptions,
        goalType: GoalType?
    ) {
        recommendationState.value = RecommendationState.Loading
        when (goalType) {
            is GoalType.Health -> calculateHealthChallenge(options, goalType)
            is GoalType.Flexibility -> calculateFlexibilityChallenge(options, goalType)
            else -> {}
        }
    }

    /**
     * This mirrors handleChallengeSelection but resolves a lesson instead of a challenge.
     */
    fun handleClassSelection(
        options: RequiredOptions,
        goalType: GoalType?
    ) {
        recommendationState.value = RecommendationState.Loading
        when (goalType) {
            is GoalType.Health -> calculateHealthClass(options, goalType)
            is GoalType.Flexibility -> calculateFlexibilityClass(options, goalType)
            else -> {}
        }
    }

    /**
     * Only the beginner level selects the beginner challenge. Any other level, including a null
     * level from ComplexityLevel.create, falls back to the intermediate challenge.
     */
    private fun getRecommendedChallenge(
        pkg: Package,
        level: ComplexityLevel?
    ): Challenge? {
        return when (level) {
            ComplexityLevel.beginner -> pkg.recommended_challenge_beginner
            else -> pkg.recommended_challenge_intermediate
        }
    }

    /**
     * Sends the challenge id together with the level's value, or an empty string when that value
     * is null, and the literal "0900".
     */
    private suspend fun join(
        challenge: Challenge,
        level: ComplexityLevel
    ): JoinChallengeResponse {
        return try {
            val response = clearChallengesApi.join(
                challenge.id, JoinParams(
                    level.value ?: "", "0900"
                )
            )
            response
        } catch (e: Exception) {
            // Any failure, whatever its cause, is rethrown as "Already joined!" and the original
            // exception is dropped.
            throw Exception("Already joined!")
        }
    }
}
