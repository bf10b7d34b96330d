/*
 * Runs the search screen's state machine: it keeps lesson and program lists in memory, builds a
 * set of lowercase search tags from them, and turns SearchEvent calls from the UI into
 * SearchScreenState updates on `state` and one-off SearchEffect values on `effect`. Typing goes
 * through changeSearchToken, which debounces and offers tag suggestions on the hint screen.
 * Submitting a query goes through search and searchData, which rank lessons and programs into
 * three priority buckets. Catalog data sits in companion fields shared by every instance, so a
 * second instance can reuse the lessons the first one loaded. Popular items are shown from stored
 * ids first and then replaced with freshly loaded ones.
 */
package com.valbelia.stretchit.app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.search.dataset.SearchEffect
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.app.search.dataset.SearchScreenState
import com.valbelia.stretchit.app.search.dataset.Tag
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SearchViewModel(
    private val networkRepository: NetworkRepository,
    private val cacheRepository: CacheRepository,
    internal val lessonsRepository: LessonsRepository,
    private val favouriteRepository: FavouriteRepository,
    internal val challengesRepository: ChallengesRepository,
    private val cachedLessonsRepository: CachedLessonsRepository,
    private val appState: State,
    private val dataServicing: DataServicing
) : ViewModel() {

    companion object {
        @Volatile
        private var lessons = setOf<Lesson>()

        @Volatile
        private var popularLessons = listOf<Lesson>()

        @Volatile
        private var popularPrograms = listOf<Challenge>()

        /**
         * The only companion field that is internal rather than private. handleEvent's Resume
         * branch qualifies it as SearchViewModel.programs because a local val with the same name
         * shadows it there.
         */
        @Volatile
        internal var programs = setOf<Challenge>()
    }

    /**
     * Reads the remote config flag at first use, not at construction. The value is negated because
     * the key turns analytics off, so a true flag means no search analytics events are built.
     */
    private val isSendAnalytics by lazy {
        !FirebaseRemoteConfig.getInstance().getBoolean(
            RemoteConfigKey.android_stop_sending_search_analytics_events.getEnvKey(dataServicing.getEnvironment())
        )
    }
    /**
     * Set by the first OnCreate, so the hint screen is rebuilt only once per instance even when
     * the screen is created again.
     */
    private var isInitialized: Boolean = false
    /**
     * Holds the last debounce job from changeSearchToken so that each keystroke can cancel the
     * previous, still-pending suggestion lookup.
     */
    private var searchTagsJob: Job? = null
    /**
     * Suggestion source. It is the union of lowercase, trimmed program and lesson search tags
     * collected in init, and it is also used by search to tell a picked tag from free text.
     */
    private var tags: Set<String> = setOf()
    /**
     * Stop words come from one remote string split on "|" and lowercased; when the string is
     * missing the list is empty and parseToken removes nothing.
     */
    private val stopWords: List<String> by lazy {
        getString(
            dataServicing.getEnvironment(),
            RemoteConfigKey.search_stop_words
        )?.split("|")?.map { it.lowercase() } ?: listOf()
    }

    /**
     * Starts as an empty HintScreen with no popular items; updateLessons and OnCreate fill those
     * lists in later.
     */
    private val _state = MutableStateFlow<SearchScreenState>(
        SearchScreenState.HintScreen(
            searchToken = "",
            searchVariants = listOf(),
            lastSearchVariants = dataServicing.getRecentSearchTokens(),
            mostPopularLessons = listOf(),
            mostPopularPrograms = listOf(),
            isHasAccess = appState.isHasActiveAccess(),
            isLogged = appState.isLogged()
        )
    )
    val state = _state.asStateFlow()

    /**
     * Has no replay, so an effect emitted while nothing is collecting is not delivered later.
     */
    private val _effect = MutableSharedFlow<SearchEffect>()
    val effect = _effect.asSharedFlow()

    fun isHasAccess() = appState.isHasActiveAccess()

    fun isLogged() = appState.isLogged()

    fun isNeedWebUpdate() = appState.isNeedWebUpdate()

    init {
        // Programs are read from the cache first, and their tags seed the tag set. A failure there
        // is swallowed, leaving programs and tags as they were.
        viewModelScope.launch {
            runCatching {
                programs = cacheRepository.getAllChallenges().toSet()
                tags = programs.map { it.getSearchTags() }.flatten().toSet()
            }
            // If an earlier instance already filled the shared lesson set, only its tags are added
            // and the cache and network loads are skipped.
            if (lessons.isNotEmpty()) {
                tags = tags.plus(lessons.map { getSearchTags(it) }.flatten()).toSet()
                return@launch
            }
            // The cached lessons are used first so suggestions work quickly. The network result
            // below then replaces the lesson set, while the tags keep accumulating through plus,
            // so tags from both sources remain.
            runCatching {
                cacheRepository.getAll()
            }.onSuccess { cachedLessons ->
                lessons = cachedLessons.toSet()
                tags = tags.plus(lessons.map { getSearchTags(it) }.flatten()).toSet()
            }
            runCatching {
                lessonsRepository.getAllLessons().data
            }.onSuccess { response ->
                lessons = response.items.toSet()
                tags = tags.plus(lessons.map { getSearchTags(it) }.flatten()).toSet()
            }
        }
        // This runs right after launching the coroutine above without waiting for it. It reloads
        // popular data only while one of the shared popular lists is still empty.
        if (popularLessons.isEmpty() || popularPrograms.isEmpty()) {
            updateLessons()
        }
    }

    private fun addTokenToRecent(token: String) = dataServicing.addToRecent(token)

    /**
     * The favourite repository returns the updated lesson, which replaces the old copy by id in
     * both the shared lessons and popularLessons. After that the current screen is re-emitted so
     * the like state shows. On the result screen the whole search is run again, not patched in
     * place. Any failure becomes a ShowError effect and leaves the lists unchanged.
     */
    private suspend fun changeLike(lesson: Lesson) {
        runCatching {
            if (lesson.isFavorite) {
                favouriteRepository.removeFromFavourites(lesson.id).data
            } else {
                favouriteRepository.addToFavourites(lesson.id).data
            }
        }.onSuccess { updatedLesson ->
            lessons = lessons.map { if (it.id == lesson.id) updatedLesson else it }.toSet()
            popularLessons = popularLessons.map { if (it.id == lesson.id) updatedLesson else it }
            when (val currentState = state.value) {
                is SearchScreenState.HintScreen -> {
                    _state.emit(
                        currentState.copy(
                            mostPopularLessons = popularLessons
                        )
                    )
                }

                is SearchScreenState.ResultScreen -> {
                    _state.emit(
                        SearchScreenState.ResultScreen(
                            searchToken = currentState.searchToken,
                            isHasAccess = appState.isHasActiveAccess(),
                            lessons = searchLessonsByToken(currentState.searchToken),
                            programs = searchProgramsByToken(currentState.searchToken),
                            isLogged = appState.isLogged()
                        )
                    )
                }
            }
        }.onFailure {
            _effect.emit(SearchEffect.ShowError(it))
        }
    }

    /**
     * The previous job is cancelled first, so only the latest keystroke can publish suggestions. A
     * blank or whitespace-only token resets to a fresh HintScreen with recent searches and the
     * popular lists.
     */
    private fun changeSearchToken(token: String) {
        searchTagsJob?.cancel()
        if (token.trim().isEmpty()) {
            searchTagsJob = viewModelScope.launch {
                _state.emit(
                    SearchScreenState.HintScreen(
                        searchToken = "",
                        searchVariants = listOf(),
                        lastSearchVariants = dataServicing.getRecentSearchTokens(),
                        mostPopularLessons = popularLessons,
                        mostPopularPrograms = popularPrograms,
                        isHasAccess = appState.isHasActiveAccess(),
                        isLogged = appState.isLogged()
                    )
                )
            }
        } else {
            searchTagsJob = viewModelScope.launch {
                val currentState = _state.value
                // Non-empty typing only updates the hint screen; while a ResultScreen is shown,
                // the keystroke is ignored.
                if (currentState !is SearchScreenState.HintScreen) return@launch
                // The typed text is shown at once, together with the old suggestions, before the
                // debounce wait.
                _state.emit(
                    currentState.copy(
                        searchToken = token,
                        searchVariants = currentState.searchVariants
                    )
                )
                // Debounce: if another token arrives within 300 ms, this job is cancelled during
                // the delay and never emits its suggestions.
                delay(300L)
                val searchVariants = getSearchVariants(token)
                if (searchVariants.isEmpty()) {
                    if (isSendAnalytics) {
                        BehavioralActionEvent(BehavioralActions.SearchNotFount(token))
                    }
                }
                // Copies the state captured before the delay. Any change made to the state during
                // those 300 ms, such as new popular lists, is replaced by this emission.
                _state.emit(
                    currentState.copy(
                        searchToken = token,
                        searchVariants = searchVariants
                    )
                )
            }
        }
    }

    /**
     * Returns true when the word occurs inside any stop word, not only when it equals one. With
     * the stop word "the", the word "he" is also matched. An empty word matches any stop word.
     */
    private fun containsInTag(
        stopWords: List<String>,
        token: String
    ): Boolean {
        for (stopWord in stopWords) {
            if (stopWord.contains(token, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds an index from each lesson tag, stored both as written and with stop words removed, to
     * the ids of lessons carrying an equal Tag. A tag shared by lessons 3 and 7 maps to [3, 7].
     * The index is rebuilt from the shared lessons on every call.
     */
    private fun getLessonTags(): Map<Tag, List<Int>> {
        val data = mutableMapOf<Tag, List<Int>>()
        lessons.forEach { lesson ->
            getSearchTags(lesson).forEach { searchTag ->
                val parsedToken = parseToken(searchTag)
                val tag = Tag(
                    originText = searchTag,
                    filteredText = parsedToken
                )
                if (data.containsKey(tag)) {
                    data[tag] = data[tag]!!.plus(lesson.id)
                } else {
                    data[tag] = listOf(lesson.id)
                }
            }
        }
        return data
    }

    /**
     * Same indexing as getLessonTags, but for the programs passed in, using the
     * Challenge.getSearchTags extension at the end of the class.
     */
    private fun getProgramTags(programs: List<Challenge>): Map<Tag, List<Int>> {
        val data = mutableMapOf<Tag, List<Int>>()
        programs.forEach { program ->
            program.getSearchTags().forEach { searchTag ->
                val parsedToken = parseToken(searchTag)
                val tag = Tag(
                    originText = searchTag,
                    filteredText = parsedToken
                )
                if (data.containsKey(tag)) {
                    data[tag] = data[tag]!!.plus(program.id)
                } else {
                    data[tag] = listOf(program.id)
                }
            }
        }
        return data
    }

    private fun getSearchTags(lesson: Lesson): List<String> {
        return lesson.searchTags?.map { it.lowercase().trim() } ?: emptyList()
    }

    /**
     * Case-insensitive substring match over all known tags. For example, "ham" suggests
     * "hamstrings". Tags keep the set's iteration order.
     */
    private fun getSearchVariants(token: String): List<String> {
        return if (token.trim().isEmpty()) {
            emptyList()
        } else {
            tags.filter { it.contains(token, true) }
        }
    }

    /**
     * Splits on single spaces, drops every word that occurs inside a stop word, then rejoins and
     * lowercases. With stop words ["for"], "Stretch for Back" becomes "stretch back". A token made
     * only of stop words becomes "", which searchData treats as no results.
     */
    private fun parseToken(token: String): String {
        return token.trim().split(" ")
            .filter { !containsInTag(stopWords, it) }
            .joinToString(" ")
            .lowercase()
    }

    /**
     * The filtered token is already lowercase, so a case-sensitive contains is enough. The tag
     * with stop words removed is tried first, then the original tag text as a fallback.
     */
    private fun matchTag(
        tag: Tag,
        filteredToken: String
    ): Boolean {
        var matched = tag.filteredText.lowercase().contains(filteredToken, false)
        if (!matched) {
            matched = tag.originText.lowercase().contains(filteredToken, false)
        }
        return matched
    }

    /**
     * Runs a committed query: the raw token is saved to recent searches, a ResultScreen is always
     * emitted (possibly with empty lists), and an analytics event is built when enabled.
     */
    private fun search(
        token: String
    ) {
        viewModelScope.launch {
            addTokenToRecent(token)
            // An exact match against the tag set means the user picked a suggestion, which selects
            // the tag-selection analytics event rather than the custom-text one.
            val contains = tags.contains(token.lowercase())
            val parsedToken = parseToken(token)
            var lessonsList: List<Lesson> = listOf()
            var programsList: List<Challenge> = listOf()
            // The raw token is passed on, and searchData parses it again itself; this check only
            // skips the search when nothing is left after stop-word removal.
            if (parsedToken.isNotEmpty()) {
                val set = searchAll(token)
                lessonsList = set.first
                programsList = set.second
            }
            if (isSendAnalytics) {
                if (contains) {
                    val currentState =
                        _state.value as? SearchScreenState.HintScreen
                    // Pairs what was typed on the hint screen (empty if the screen is no longer a
                    // HintScreen) with the parsed token that was selected.
                    BehavioralActionEvent(
                        BehavioralActions.SearchTagSelection(
                            currentState?.searchToken ?: "",
                            parsedToken
                        )
                    )
                    // tag selected
                } else {
                    BehavioralActionEvent(
                        BehavioralActions.SearchCustomSelection(
                            searchText = token,
                            lessonsCount = lessonsList.size,
                            challengeCount = programsList.size
                        )
                    )
                }
            }
            _state.emit(
                SearchScreenState.ResultScreen(
                    searchToken = token,
                    lessons = lessonsList,
                    isHasAccess = appState.isHasActiveAccess(),
                    isLogged = appState.isLogged(),
                    programs = programsList
                )
            )
        }
    }

    private fun searchAll(filteredToken: String): Pair<List<Lesson>, List<Challenge>> {
        return searchData(filteredToken)
    }

    /**
     * Ranks results into three buckets, checked in order: name or slogan match, then tag (or
     * no-equipment) match, then description match. Because `when` takes the first branch that
     * matches, each item lands in at most one bucket. The output is the buckets concatenated and
     * deduplicated by id.
     */
    private fun searchData(token: String): Pair<List<Lesson>, List<Challenge>> {
        val filteredToken1 = parseToken(token)
        if (filteredToken1.trim().isEmpty()) return Pair(listOf(), listOf())
        val lessonTags = getLessonTags()
        val programTags = getProgramTags(programs.toList())
        val matchedLessonTags = lessonTags.keys.filter { matchTag(it, filteredToken1) }
        // Checks whether one of these fixed phrases contains the raw lowercase token, not the
        // other way round. So "props" or even "no" selects the no-equipment mode. In that mode the
        // lessons with an empty equipments list replace the tag matches in bucket 1.
        val equipmentsSearch =
            "sin accesorios".contains(token.lowercase()) ||
                    "no props".contains(token.lowercase()) ||
                    "sem acess\u00f3rios".contains(token.lowercase())
        val equipmentsLessonsIds = if (equipmentsSearch) {
            lessons.filter { it.equipments.isEmpty() }.map { it.id }.toSet()
        } else {
            matchedLessonTags.mapNotNull { lessonTags[it] }.flatten().toSet()
        }
        val matchedProgramTags = programTags.keys.filter { matchTag(it, filteredToken1) }
        val matchedProgramsIds = matchedProgramTags.mapNotNull { programTags[it] }.flatten().toSet()
        // Index 0 holds name or slogan hits, 1 holds tag or equipment hits, and 2 holds
        // description hits; flatten keeps that order.
        val filteredLessons = mutableListOf<MutableList<Lesson>>(
            mutableListOf(), mutableListOf(), mutableListOf()
        )
        log("filtered: $filteredToken1")
        lessons.forEach {
            when {
                it.name.lowercase().contains(filteredToken1) ||
                        it.slogan.lowercase().contains(filteredToken1) -> {
                    filteredLessons[0].add(it)
                }

                equipmentsLessonsIds.contains(it.id) -> {
                    filteredLessons[1].add(it)
                }

                it.mobile_description.lowercase().contains(filteredToken1) -> {
                    filteredLessons[2].add(it)
                }
            }
        }
        // Names starting with the token move ahead of names that only contain it. Any other pair
        // compares equal, and sortWith is stable, so "back bend" comes before "upper back" while
        // the original order is kept otherwise.
        filteredLessons[0].sortWith { o1, o2 ->
            if (sortByPrefix(filteredToken1, o1.name, o2.name)) -1
            else if (sortByPrefix(filteredToken1, o2.name, o1.name)) 1 else 0
        }
        val filteredPrograms = mutableListOf<MutableList<Challenge>>(
            mutableListOf(),
            mutableListOf(),
            mutableListOf()
        )
        // Programs use name, then tag ids, then the optional description. A null description never
        // matches.
        programs.forEach {
            when {
                it.name.lowercase().contains(filteredToken1) -> {
                    filteredPrograms[0].add(it)
                }

                matchedProgramsIds.contains(it.id) -> {
                    filteredPrograms[1].add(it)
                }

                it.description?.lowercase()?.contains(filteredToken1) == true -> {
                    filteredPrograms[2].add(it)
                }
            }
        }
        filteredPrograms[0].sortWith { o1, o2 ->
            if (sortByPrefix(filteredToken1, o1.name, o2.name)) -1
            else if (sortByPrefix(filteredToken1, o2.name, o1.name)) 1 else 0
        }

        // distinctBy keeps the first, highest-priority occurrence of each id.
        return Pair(
            first = filteredLessons.flatten().distinctBy { it.id },
            second = filteredPrograms.flatten().distinctBy { it.id }
        )
    }


    /**
     * Each of these helpers runs the full searchData, so callers that need both lists search
     * twice.
     */
    private fun searchLessonsByToken(token: String): List<Lesson> {
        return searchData(token).first
    }

    private fun searchProgramsByToken(token: String): List<Challenge> {
        return searchData(token).second
    }

    /**
     * True only when o1 starts with the token and o2 does not; the comparators above call it both
     * ways round to get -1, 1 or 0.
     */
    private fun sortByPrefix(
        filteredToken: String,
        o1text: String,
        o2text: String
    ): Boolean {
        return o1text.lowercase().startsWith(filteredToken.lowercase()) &&
                !o2text.lowercase().startsWith(filteredToken.lowercase())
    }

    /**
     * Runs on the IO dispatcher. Popular items from stored ids are shown first, then replaced by
     * the results of loadPopularChallenges and loadPopularLessons. The new ids are saved so the
     * next start can show them from cache straight away.
     */
    private fun updateLessons() {
        viewModelScope.launch(Dispatchers.IO) {
            loadCachedPopularData()
            popularPrograms = withContext(Dispatchers.IO) {
                loadPopularChallenges()
            }
            popularLessons = withContext(Dispatchers.IO) {
                loadPopularLessons()
            }
            dataServicing.savePopularProgramsAndClasses(
                programs = popularPrograms.map { it.id }.toSet(),
                lessons = popularLessons.map { it.id }.toSet()
            )
            // Popular lists are only shown on the hint screen; on a ResultScreen the shared fields
            // are updated but nothing is emitted.
            val currentState = _state.value
            if (currentState !is SearchScreenState.HintScreen) return@launch
            _state.emit(
                currentState.copy(
                    mostPopularLessons = popularLessons,
                    mostPopularPrograms = popularPrograms
                )
            )
        }
    }

    /**
     * Ids that are missing from the cache are dropped by mapNotNull. Any error is swallowed, so a
     * bad cache read leaves the popular fields as far as they got and nothing is emitted.
     */
    private suspend fun loadCachedPopularData() {
        try {
            val data = dataServicing.getPopularProgramsAndClasses()
            popularPrograms = data.first.mapNotNull { id ->
                cacheRepository.getChallenge(id)
            }
            popularLessons = data.second.mapNotNull { id ->
                cacheRepository.get(id)
            }
            val currentState = _state.value
            if (currentState !is SearchScreenState.HintScreen) return
            _state.emit(
                currentState.copy(
                    mostPopularLessons = popularLessons,
                    mostPopularPrograms = popularPrograms
                )
            )
        } catch (_: Throwable) {
        }
    }

    fun handleEvent(event: SearchEvent) {
        log("SearchViewModel.handleEvent(${event::class.java.simpleName})")
        when (event) {
            // On resume the popular items are refreshed and programs are reloaded from the cache.
            // A failed read leaves the shared program set empty. An open result screen is then
            // searched again against the new data.
            SearchEvent.Resume -> {
                updateLessons()
                viewModelScope.launch {
                    val programs = try {
                        cacheRepository.getAllChallenges()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    SearchViewModel.programs = programs.toSet()
                    val currentState = _state.value
                    if (currentState !is SearchScreenState.ResultScreen) return@launch
                    _state.emit(
                        SearchScreenState.ResultScreen(
                            searchToken = currentState.searchToken,
                            isHasAccess = appState.isHasActiveAccess(),
                            lessons = searchLessonsByToken(currentState.searchToken),
                            programs = searchProgramsByToken(currentState.searchToken),
                            isLogged = appState.isLogged()
                        )
                    )
                }
            }

            SearchEvent.ClearSearch -> {
                // Both screen types reset in the same way: an empty token makes changeSearchToken
                // emit a fresh HintScreen.
                when (state.value) {
                    is SearchScreenState.HintScreen -> {
                        changeSearchToken("")
                    }

                    is SearchScreenState.ResultScreen -> {
                        changeSearchToken("")
                    }
                }
            }

            // Returns from results to the hint screen but keeps the query text.
            // getSearchVariants("") always returns an empty list, so no suggestions are shown
            // until the next keystroke.
            SearchEvent.CloseClick -> {
                val currentState = state.value
                if (currentState !is SearchScreenState.ResultScreen) return
                _state.value = SearchScreenState.HintScreen(
                    searchToken = currentState.searchToken,
                    searchVariants = getSearchVariants(""),
                    lastSearchVariants = dataServicing.getRecentSearchTokens(),
                    mostPopularLessons = popularLessons,
                    mostPopularPrograms = popularPrograms,
                    isHasAccess = appState.isHasActiveAccess(),
                    isLogged = appState.isLogged()
                )
            }

            SearchEvent.OnCreate -> {
                if (isInitialized) return
                isInitialized = true
                _state.value = SearchScreenState.HintScreen(
                    searchToken = "",
                    searchVariants = getSearchVariants(""),
                    lastSearchVariants = dataServicing.getRecentSearchTokens(),
                    mostPopularLessons = popularLessons,
                    mostPopularPrograms = popularPrograms,
                    isHasAccess = appState.isHasActiveAccess(),
                    isLogged = appState.isLogged()
                )
            }

            is SearchEvent.ChangeSearchToken -> {
                changeSearchToken(event.token)
            }

            is SearchEvent.ChangeLike -> {
                viewModelScope.launch {
                    changeLike(event.lesson)
                }
            }

            is SearchEvent.SearchWithoutHint -> {
                val token = event.token
                search(token)
            }

            is SearchEvent.OpenClassById -> {
                viewModelScope.launch {
                    if (networkRepository.isOnline()) {
                        (lessons + popularLessons)
                            .firstOrNull { it.id == event.lessonId }
                            ?.let {
                                _effect.emit(SearchEffect.OpenClass(it))
                            }
                    } else {
                        val lesson = cacheRepository.get(event.lessonId)
                        if (lesson != null && cachedLessonsRepository.isCached(lesson)) {
                            _effect.emit(SearchEffect.OpenClass(lesson))
                        } else {
                            _effect.emit(SearchEffect.ShowOfflineMessage)
                        }
                    }
                }
            }

            is SearchEvent.OpenProgramById -> {
                viewModelScope.launch {
                    // Looks up the shared program set, so an id that is not loaded in memory is
                    // ignored without any effect.
                    val program = programs.firstOrNull { it.id == event.programId }
                    if (program == null) return@launch
                    _effect.emit(SearchEffect.OpenProgram(program))
                }
            }

            is SearchEvent.ClickScheduleLesson,
            is SearchEvent.ScheduleLesson -> {}

            is SearchEvent.SelectHint -> {
                val token = event.hint
                search(token)
            }

            is SearchEvent.SelectRecent -> {
                val token = event.item
                search(token)
            }

            is SearchEvent.RemoveRecent -> {
                val token = event.item
                dataServicing.removeRecent(token)
                var currentState = _state.value
                if (currentState !is SearchScreenState.HintScreen) return
                while (!_state.compareAndSet(
                        currentState,
                        (currentState as SearchScreenState.HintScreen).copy(
                            lastSearchVariants = dataServicing.getRecentSearchTokens()
                        )
                    )
                ) {
                    currentState = _state.value
                    if (currentState !is SearchScreenState.HintScreen) return
                }
            }

            // Passes the ids of the programs from the current result screen to the program list
            // screen. Nothing is emitted outside a ResultScreen or when its program list is null.
            SearchEvent.OpenAllPrograms -> {
                viewModelScope.launch {
                    val searchesState =
                        (_state.value as? SearchScreenState.ResultScreen)
                            ?: return@launch
                    searchesState.programs?.let { foundPrograms ->
                        _effect.emit(
                            SearchEffect.OpenPrograms(
                                foundPrograms.map { it.id }.toSet()
                            )
                        )
                    }
                }
            }

            // Same as OpenAllPrograms, but for the lessons of the current result screen.
            SearchEvent.OpenAllClasses -> {
                viewModelScope.launch {
                    val searchesState =
                        (_state.value as? SearchScreenState.ResultScreen)
                            ?: return@launch
                    searchesState.lessons?.let { foundLessons ->
                        _effect.emit(
                            SearchEffect.OpenClasses(
                                foundLessons.map { it.id }.toSet()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Member extension, so it is visible only inside this class; it normalises tags like
     * getSearchTags for lessons, treating null tags as an empty list.
     */
    private fun Challenge.getSearchTags(): List<String> {
        return search_tags?.map { it.lowercase().trim() } ?: emptyList()
    }

}
