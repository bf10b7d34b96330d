/*
 * Shows the onboarding screen where the user picks a goal from five cards. The host activity
 * provides navigation through OnBoardingNavigation, which is captured in onAttach. onViewCreated
 * sets the title and the back and skip buttons. onResume fills each card from the health or the
 * flexibility goal list, depending on the activity's current main target. Tapping a card passes
 * its GoalType to navigation.selectGoal, so the host handles the choice itself.
 */
package com.valbelia.stretchit.app.on_boarding.goals

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingActivity
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.app.on_boarding.dataset.GoalType
import com.valbelia.stretchit.app.on_boarding.dataset.MainTarget
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.utils.setWithHighlight
import java.util.Locale

class OnBoardingGoalsFragment : BaseFragment() {

    /**
     * Set only in onAttach, and only when the host implements OnBoardingNavigation. Every click
     * handler and the skip label read this field, so the host must implement that interface, or
     * those reads throw on the uninitialised property.
     */
    private lateinit var navigation: OnBoardingNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_on_boarding_goals_new, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation) {
            navigation = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both strings are uppercased with the same default locale, so the word passed for
        // highlighting has the same case as the title it comes from. setWithHighlight gets the
        // full title, that word and the dark colour.
        requireView().findViewById<TextView>(R.id.title)!!
            .setWithHighlight(
                getString(R.string.what_is_your_goal).uppercase(Locale.getDefault()),
                getString(R.string.goal).uppercase(Locale.getDefault()),
                ContextCompat.getColor(requireContext(), R.color.dark)
            )

        requireView().findViewById<View>(R.id.backButton)!!.setOnClickListener {
            navigation.back()
        }
        requireView().findViewById<View>(R.id.textSkipButton)!!.setOnClickListener {
            navigation.close()
        }

        // The same textSkipButton takes its label from the host: skip when isSkipLabel is true,
        // back to home otherwise. Its click calls close in both cases.
        requireView().findViewById<MaterialButton>(R.id.textSkipButton)!!.setText(
            if (navigation.isSkipLabel()) R.string.skip else R.string.back_to_home
        )
    }

    /**
     * Binds one goal card: it sets the title, the description and the image resource, then sets
     * the card's click listener so a tap reports goalType to the host. It runs for every card on
     * each resume, so the new listener replaces the one from the earlier resume.
     */
    private fun showItem(titleValue: String,
                         descriptionValue: String,
                         @DrawableRes imageValue: Int,
                         title: TextView,
                         description: TextView,
                         icon: ImageView,
                         goalType: GoalType,
                         mainView: View
    ) {
        title.text = titleValue
        description.text = descriptionValue
        icon.setImageResource(imageValue)

        mainView.setOnClickListener {
            navigation.selectGoal(goalType)
        }
    }

    /**
     * The cards are filled here, not in onViewCreated, so they are rebuilt from the activity's
     * goal each time the fragment resumes. A change to that goal made while the fragment was
     * paused therefore shows on return.
     */
    override fun onResume() {
        super.onResume()

        // The host must be an OnBoardingActivity for this cast. Any goal other than
        // MainTarget.HEALTH selects the flexibility list.
        val isHealth = (requireActivity() as OnBoardingActivity).goal == MainTarget.HEALTH

        try {
            // Each entry is cast to the subtype its list holds so that title, description and
            // imageName can be read. Both lists are read at indices 0 to 4, so whichever list is
            // chosen needs at least five entries.
            val titleValue = if (isHealth) (GoalType.allHealth[0] as GoalType.Health).title
            else (GoalType.allFlexibility[0] as GoalType.Flexibility).title

            val descriptionValue = if (isHealth) (GoalType.allHealth[0] as GoalType.Health).description
            else (GoalType.allFlexibility[0] as GoalType.Flexibility).description

            val imageValue = if (isHealth) (GoalType.allHealth[0] as GoalType.Health).imageName
            else (GoalType.allFlexibility[0] as GoalType.Flexibility).imageName

            // List index 0 goes to the card with textView3, textView4 and image_goal_1. List
            // indices and layout slots are not in the same order: for example, index 1 fills slot
            // 4 and index 3 fills slot 2.
            showItem(
                titleValue = titleValue,
                descriptionValue = descriptionValue,
                imageValue = imageValue,
                title = requireView().findViewById(R.id.textView3)!!,
                description = requireView().findViewById(R.id.textView4)!!,
                icon = requireView().findViewById(R.id.image_goal_1)!!,
                goalType = if (isHealth) GoalType.allHealth[0] else GoalType.allFlexibility[0],
                mainView = requireView().findViewById(R.id.image_layout_1)!!
            )

            val titleValue1 = if (isHealth) (GoalType.allHealth[1] as GoalType.Health).title
            else (GoalType.allFlexibility[1] as GoalType.Flexibility).title

            val descriptionValue1 = if (isHealth) (GoalType.allHealth[1] as GoalType.Health).description
            else (GoalType.allFlexibility[1] as GoalType.Flexibility).description

            val imageValue1 = if (isHealth) (GoalType.allHealth[1] as GoalType.Health).imageName
            else (GoalType.allFlexibility[1] as GoalType.Flexibility).imageName

            // Index 1 fills slot 4, made up of textView9, textView10, image_goal_4 and
            // image_layout_4.
            showItem(
                titleValue = titleValue1,
                descriptionValue = descriptionValue1,
                imageValue = imageValue1,
                title = requireView().findViewById(R.id.textView9)!!,
                description = requireView().findViewById(R.id.textView10)!!,
                icon = requireView().findViewById(R.id.image_goal_4)!!,
                goalType = if (isHealth) GoalType.allHealth[1] else GoalType.allFlexibility[1],
                mainView = requireView().findViewById(R.id.image_layout_4)!!
            )

            val titleValue2 = if (isHealth) (GoalType.allHealth[2] as GoalType.Health).title
            else (GoalType.allFlexibility[2] as GoalType.Flexibility).title

            val descriptionValue2 = if (isHealth) (GoalType.allHealth[2] as GoalType.Health).description
            else (GoalType.allFlexibility[2] as GoalType.Flexibility).description

            val imageValue2 = if (isHealth) (GoalType.allHealth[2] as GoalType.Health).imageName
            else (GoalType.allFlexibility[2] as GoalType.Flexibility).imageName

            // Index 2 fills slot 3.
            showItem(
                titleValue = titleValue2,
                descriptionValue = descriptionValue2,
                imageValue = imageValue2,
                title = requireView().findViewById(R.id.textView7)!!,
                description = requireView().findViewById(R.id.textView8)!!,
                icon = requireView().findViewById(R.id.image_goal_3)!!,
                goalType = if (isHealth) GoalType.allHealth[2] else GoalType.allFlexibility[2],
                mainView = requireView().findViewById(R.id.image_layout_3)!!
            )

            val titleValue3 = if (isHealth) (GoalType.allHealth[3] as GoalType.Health).title
            else (GoalType.allFlexibility[3] as GoalType.Flexibility).title

            val descriptionValue3 = if (isHealth) (GoalType.allHealth[3] as GoalType.Health).description
            else (GoalType.allFlexibility[3] as GoalType.Flexibility).description

            val imageValue3 = if (isHealth) (GoalType.allHealth[3] as GoalType.Health).imageName
            else (GoalType.allFlexibility[3] as GoalType.Flexibility).imageName

            // Index 3 fills slot 2.
            showItem(
                titleValue = titleValue3,
                descriptionValue = descriptionValue3,
                imageValue = imageValue3,
                title = requireView().findViewById(R.id.textView5)!!,
                description = requireView().findViewById(R.id.textView6)!!,
                icon = requireView().findViewById(R.id.image_goal_2)!!,
                goalType = if (isHealth) GoalType.allHealth[3] else GoalType.allFlexibility[3],
                mainView = requireView().findViewById(R.id.image_layout_2)!!
            )

            val titleValue4 = if (isHealth) (GoalType.allHealth[4] as GoalType.Health).title
            else (GoalType.allFlexibility[4] as GoalType.Flexibility).title

            val descriptionValue4 = if (isHealth) (GoalType.allHealth[4] as GoalType.Health).description
            else (GoalType.allFlexibility[4] as GoalType.Flexibility).description

            val imageValue4 = if (isHealth) (GoalType.allHealth[4] as GoalType.Health).imageName
            else (GoalType.allFlexibility[4] as GoalType.Flexibility).imageName

            // Index 4 fills slot 5, the last card.
            showItem(
                titleValue = titleValue4,
                descriptionValue = descriptionValue4,
                imageValue = imageValue4,
                title = requireView().findViewById(R.id.textView11)!!,
                description = requireView().findViewById(R.id.textView12)!!,
                icon = requireView().findViewById(R.id.image_goal_5)!!,
                goalType = if (isHealth) GoalType.allHealth[4] else GoalType.allFlexibility[4],
                mainView = requireView().findViewById(R.id.image_layout_5)!!
            )
        } catch (e: Exception) {
            // A failure such as a list shorter than five, a failed cast or a missing view stops
            // the remaining cards from being filled. Cards bound before the failure keep their
            // content, and the error is only logged.
            log("show goals", e)
        }
    }
}
