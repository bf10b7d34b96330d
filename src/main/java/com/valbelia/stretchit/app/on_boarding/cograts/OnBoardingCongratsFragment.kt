/*
 * Ends onboarding. It reads the OnBoardingCongratsKey attached to this fragment and shows a
 * message naming the first lesson. When a challenge was joined, the message also names the
 * challenge and says its classes went onto the Schedule. The button sends the lesson to the host's
 * OnBoardingNavigation and then closes the activity.
 */
package com.valbelia.stretchit.app.on_boarding.cograts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.utils.getKey
import android.widget.TextView

class OnBoardingCongratsFragment : BaseFragment() {

    private lateinit var navigation: OnBoardingNavigation

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_on_boarding_congrats,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation) {
            navigation = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lesson is always present. The challenge may be null, and that decides which message
        // is shown below.
        val key = getKey<OnBoardingCongratsKey>()
        val lesson = key.lesson
        val challenge = key.challenge
        // The non-null assertion throws at view creation if the inflated layout has no
        // descriptionLabel.
        val descriptionLabel = view.findViewById<TextView>(R.id.descriptionLabel)!!
        // For example, with a challenge the label reads "You've joined the <challenge>… Your first
        // class is <lesson>." Without one, it reads only "Your first class is <lesson>".
        if (challenge != null) {
            descriptionLabel.text =
                "You've joined the ${challenge.name}. All classes have been added to your Schedule. Your first class is ${lesson.name}."
        } else {
            descriptionLabel.text =
                "Your first class is ${lesson.name}"
        }
        view.findViewById<View>(R.id.see_class_button)!!.setOnClickListener {
            // Navigation is called before finish(), so the host activity is still running when it
            // starts the lesson.
            navigation.goToLesson(lesson)
            requireActivity().finish()
        }
    }

}
