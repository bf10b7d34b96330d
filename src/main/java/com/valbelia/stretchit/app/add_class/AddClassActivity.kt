/*
 * Runs a three-step add-class flow on a Simple-Stack backstack. It starts at the packages screen,
 * and its AddClassNavigation callbacks push the lessons screen for a chosen package and then the
 * single-lesson screen. A FragmentStateChanger bound to the container turns each key change into a
 * fragment swap. Back presses go to the backstack first.
 */
package com.valbelia.stretchit.app.add_class

import android.os.Bundle
import android.widget.FrameLayout
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.add_class.lesson.AddClassLessonKey
import com.valbelia.stretchit.app.add_class.lessons.AddClassLessonsKey
import com.valbelia.stretchit.app.add_class.packages.AddClassPackagesKey
import com.valbelia.stretchit.core_lib.app.BaseActivity
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.navigation.FragmentStateChanger
import com.valbelia.stretchit.utils.getBackstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import com.zhuinden.simplestack.navigator.Navigator
import java.util.Date

class AddClassActivity : BaseActivity(), StateChanger, AddClassNavigation {

    private lateinit var fragmentStateChanger: FragmentStateChanger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnableSwipeBack(true)
        setContentView(R.layout.activity_add_class)

        fragmentStateChanger = FragmentStateChanger(
            supportFragmentManager,
            com.valbelia.R.id.container
        )

        // Starts the history with the packages key as its only entry, and routes every navigation
        // change to handleStateChange.
        Navigator.configure()
            .setStateChanger(this)
            .install(
                this,
                findViewById<FrameLayout>(R.id.container),
                History.single(AddClassPackagesKey())
            )
    }

    override fun handleStateChange(
        stateChange: StateChange,
        completionCallback: StateChanger.Callback
    ) {
        // If the new top key equals the previous one, the fragments are left as they are. Both
        // branches still report completion, so the backstack is not left waiting on this change.
        if (stateChange.isTopNewKeyEqualToPrevious) {
            completionCallback.stateChangeComplete()
        } else {
            fragmentStateChanger.handleStateChange(stateChange)
            completionCallback.stateChangeComplete()
        }
    }

    override fun onBackPressed() {
        // goBack returns false when only the root packages key is left, and the default handling
        // then closes the activity.
        if (!getBackstack(this).goBack()) super.onBackPressed()
    }

    override fun selectPackage(pack: Package) {
        getBackstack(this).goTo(AddClassLessonsKey(pack))
    }

    override fun selectLesson(lesson: Lesson, pack: Package) {
        // The date comes from the launching intent; without a "date" extra this is 0, so the
        // lesson screen gets Date(0).
        val long = intent.getLongExtra("date", 0)
        getBackstack(this).goTo(AddClassLessonKey(lesson, Date(long), pack))
    }

}
