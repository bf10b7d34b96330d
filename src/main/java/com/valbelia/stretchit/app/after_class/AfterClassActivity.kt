/*
 * Hosts the screens shown after a class in a Compose navigation graph, with each screen wrapper
 * handed the navController or this activity. The lesson, the optional event record and the
 * challenge flag come from intent extras and are read lazily, only when a screen first touches
 * them. onCreate picks the start screen from the event record. Routes with arguments carry their
 * values as path segments, which are parsed back inside each destination.
 */
package com.valbelia.stretchit.app.after_class

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.valbelia.stretchit.app.after_class.challenge_complete.ProgramCompletedScreenWrapper
import com.valbelia.stretchit.app.after_class.feedback.FeedbackScreenWrapper
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton
import com.valbelia.stretchit.app.after_class.need_photo.NeedPhotoScreenWrapper
import com.valbelia.stretchit.app.after_class.recommendation.RecommendationScreenWrapper
import com.valbelia.stretchit.app.after_class.required_params.PickDurationScreenWrapper
import com.valbelia.stretchit.app.after_class.results.ClassResultScreenWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import java.util.Date

class AfterClassActivity: FragmentActivity() {
    /**
     * Required extra: reading it throws if "lesson" is missing or is not a Lesson, and only the
     * Result screen reads it.
     */
    val lesson: Lesson by lazy {
        // API 33+ offers the type-safe overload of getParcelableExtra
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("lesson", Lesson::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("lesson") as? Lesson
        }
        extra!!
    }
    /**
     * Stays null when the extra is absent, and a null event always starts the flow on the Result
     * screen.
     */
    val makesEvent: MakesEvent? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("makesEvent", MakesEvent::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("makesEvent") as? MakesEvent
        }
    }
    /**
     * Defaults to false when "challenge_type" is absent, and only the program-completed screen
     * uses it.
     */
    val programIsIndividual by lazy { intent.getBooleanExtra("challenge_type", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Photo upload takes priority: with need_photo and is_challenge_fully_done both true, the
        // flow starts at AddPhoto and its callback then leads to CompleteProgram.
        val screens = if (makesEvent?.event?.need_photo == true) { AfterClassScreens.AddPhoto }
        else {
            if (makesEvent?.is_challenge_fully_done == true) { AfterClassScreens.CompleteProgram }
            else { AfterClassScreens.Result }
        }
        setContent {
            val navController = rememberNavController()
            NavHost(navController = navController, startDestination = screens.name) {
                composable(AfterClassScreens.Result.name) {
                    ClassResultScreenWrapper(lesson, makesEvent, navController, destination = AfterClassScreens.Feedback)
                }

                composable(
                    "EnterDuration/{lessonId}/{feedback}/{duration}",
                    arguments = listOf(
                        navArgument("lessonId") { type = NavType.IntType },
                        navArgument("feedback") { type = NavType.StringType },
                        navArgument("duration") { type = NavType.StringType },
                    )
                ) {
                    // The duration segment is a comma-separated list, so "10,20" becomes [10, 20];
                    // any non-integer piece throws NumberFormatException.
                    val param = it.arguments!!.getString("duration")!!.split(",").map { it.toInt() }
                    val lessonId = it.arguments!!.getInt("lessonId")
                    // createFrom returns null for an unrecognised string, and the !! turns that
                    // into a crash.
                    val feedback = FeedbackButton.createFrom(it.arguments!!.getString("feedback")!!)!!

                    PickDurationScreenWrapper(this@AfterClassActivity, lessonId, param, feedback, navController)
                }

                composable(
                    "Recommendation/{date}/{lessonId}",
                    arguments = listOf(
                        navArgument("date") { type = NavType.LongType },
                        navArgument("lessonId") { type = NavType.IntType }
                    )
                ) {
                    // The date arrives as a Long of epoch milliseconds.
                    val param = Date(it.arguments!!.getLong("date"))
                    val lessonId = it.arguments!!.getInt("lessonId")
                    RecommendationScreenWrapper(this@AfterClassActivity, param, lessonId)
                }

                composable(AfterClassScreens.AddPhoto.name) {
                    // The !! holds when this is the start screen, because AddPhoto is only chosen
                    // when makesEvent is non-null.
                    NeedPhotoScreenWrapper(this@AfterClassActivity, makesEvent!!.event.id) {
                        var page = AfterClassScreens.Result
                        if (makesEvent?.is_challenge_fully_done == true) page = AfterClassScreens.CompleteProgram
                        navController.navigate(page.name) {
                            // Popping the back stack keeps the user from going back to the photo
                            // screen after it finishes.
                            popUpTo(0)
                        }
                    }
                }

                composable(AfterClassScreens.Feedback.name) {
                    // finish is passed as a callback so the feedback screen can close the whole
                    // activity.
                    FeedbackScreenWrapper(supportFragmentManager, makesEvent, navController, ::finish)
                }

                composable(AfterClassScreens.CompleteProgram.name) {
                    // Reached from the start choice or the photo callback, and both paths require
                    // a non-null makesEvent.
                    ProgramCompletedScreenWrapper(this@AfterClassActivity, makesEvent!!, programIsIndividual)
                }
            }
        }
    }
}
