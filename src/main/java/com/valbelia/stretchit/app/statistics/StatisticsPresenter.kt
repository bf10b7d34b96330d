/*
 * Turns the signed-in user and their per-period statistics into Rx subjects that a statistics
 * screen can observe. The init block chains the internal subjects to formatted public outputs. The
 * selected period and the fetched statistics are combined into one PeriodData, which is then split
 * into hours, calories and points. The user subject drives the status text and the progress.
 * resume() runs the network fetches that feed the internal subjects, and dispose() cancels them.
 */
package com.valbelia.stretchit.app.statistics

import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Period
import com.valbelia.stretchit.core_lib.dataset.PeriodData
import com.valbelia.stretchit.core_lib.dataset.StatPeriod
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.services.SelfUserServicing
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.mmss
import com.valbelia.stretchit.utils.suffixed
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

/**
 * The public subjects hold what the screen displays and start from placeholder defaults until real
 * data arrives.
 */
class StatisticsPresenter(
		private val userService: SelfUserServicing,
		private val state: State,
		private val user: BehaviorSubject<User> = BehaviorSubject.create(),
		private val userStatistics: BehaviorSubject<Period> = BehaviorSubject.create(),
		userStatisticsData: BehaviorSubject<PeriodData> = BehaviorSubject.create(),

		val period: BehaviorSubject<StatPeriod> = BehaviorSubject.createDefault(StatPeriod(R.string.total, "all")),
		var status: BehaviorSubject<String> = BehaviorSubject.createDefault("Loading..."),
		var progress: BehaviorSubject<Int> = BehaviorSubject.createDefault(0),
		var hours: BehaviorSubject<String> = BehaviorSubject.createDefault("0:00"),
		var calories: BehaviorSubject<String> = BehaviorSubject.createDefault("0"),
		var points: BehaviorSubject<String> = BehaviorSubject.createDefault(0.suffixed()))
{
	/**
	 * Holds only the subscriptions created by resume(). The pipelines built in init are never
	 * added here, so dispose() leaves them connected.
	 */
	private val disposeBag: CompositeDisposable = CompositeDisposable()

	init
	{
		// The stored user seeds the local user subject; resume() pushes fetched users into it.
		state.user?.let(user::onNext)

		// Pick the statistics of the selected period whenever either changes
		val merged = Observable.combineLatest(
				arrayOf<ObservableSource<*>>(period, userStatistics), { it: Array<Any> -> it }).map{
			var period = it[0] as StatPeriod
			var userStatistics = it[1] as Period
			// Looks up the statistics for the period's key. For the default period this is
			// userStatistics["all"].
			userStatistics[period.value]
		}

		// combineLatest emits only once both sources have a value. period starts with a default,
		// but userStatistics stays empty until resume() delivers, so hours, calories and points
		// keep their defaults until then.
		merged.subscribe(userStatisticsData)
		userStatisticsData.map { it.durations.mmss() }.subscribe(hours)
		userStatisticsData.map { it.calories.suffixed() }.subscribe(calories)
		userStatisticsData.map {it.bonuses.suffixed() }.subscribe(points)

		// This fires at once if the stored state held a user, so status and progress can show
		// before any fetch completes.
		user.map { it.status.title }.subscribe(status)
		user.map { it.status.progress(it.bonuses) }.subscribe(progress)
	}

	/**
	 * Cancels the requests started by resume(). Each resume() adds two new subscriptions, so
	 * pairing it with dispose() avoids stacking duplicates.
	 */
	fun dispose() {
		disposeBag.clear()
	}
	fun resume() {
		// Failed results are filtered out, so a failed fetch leaves the previous statistics in
		// place. observeOn moves delivery, and all downstream formatting, onto the main thread.
		Res.wrap(userService.selfUserInfo().map {  x -> x.period_statistics })
			.observeOn(AndroidSchedulers.mainThread())
			.filter { it.isSuccess }.map { it.value!! as Period }
			.subscribe {
				userStatistics.onNext(it)
			}.addTo(disposeBag)

		Res.wrap(userService.selfUser())
			.observeOn(AndroidSchedulers.mainThread())
			.filter { it.isSuccess }.map { it.value!! as User }
			.subscribe {
				// Stored in the shared state and pushed to the local subject, which updates status and
				// progress.
				state.setUser(it)
				user.onNext(it)
			}.addTo(disposeBag)
	}

}
