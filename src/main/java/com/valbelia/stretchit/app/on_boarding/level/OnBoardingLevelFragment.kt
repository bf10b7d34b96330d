/*
 * Shows the onboarding level choice: a beginner pager and an intermediate pager of images, each
 * with an indicator, plus cards and links that pass the choice or an exit to the host's
 * OnBoardingNavigation. A Timer ticks every three seconds off the main thread and posts
 * updateRunnable to advance both pagers. A page selection in either pager restarts that Timer, and
 * onDestroyView cancels it.
 */
package com.valbelia.stretchit.app.on_boarding.level

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.core_lib.app.RxViewBindingFragment
import com.valbelia.stretchit.databinding.FragmentOnBoardingLevelBinding
import com.valbelia.stretchit.utils.setWithHighlight
import java.util.Timer
import java.util.TimerTask

class OnBoardingLevelFragment : RxViewBindingFragment<FragmentOnBoardingLevelBinding>() {

    private lateinit var navigation: OnBoardingNavigation
    private lateinit var beginnerLevelAdapter: OnBoardingLevelAdapter
    private lateinit var intermediateLevelAdapter: OnBoardingLevelAdapter

    private var swipeTimer: Timer? = null
    private val updateRunnable = Runnable {
        binding.beginnerView.showNextPage()
        binding.intermediateView.showNextPage()
    }

    override fun makeBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOnBoardingLevelBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // navigation is set only when the host context implements OnBoardingNavigation, and every
        // click handler here reads it.
        if (context is OnBoardingNavigation) navigation = context
        // The adapters are built at attach time, before the view exists, each with its own image
        // array. Tapping an image selects that level, the same as tapping its card.
        beginnerLevelAdapter = OnBoardingLevelAdapter(
            context,
            context.resources.obtainTypedArray(R.array.beginner_on_boarding_show_images),
            {
                navigation.selectLevel("beginner")
            }
        )
        intermediateLevelAdapter = OnBoardingLevelAdapter(
            context,
            context.resources.obtainTypedArray(R.array.intermediate_on_boarding_show_images),
            {
                navigation.selectLevel("intermediate")
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so that no more ticks are posted once the view is gone.
        cancelTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.setWithHighlight(
            getString(R.string.what_is_your_level).uppercase(),
            getString(R.string.level).uppercase(),
            ContextCompat.getColor(requireContext(), R.color.dark)
        )

        val skipText = getString(R.string.i_ve_never_stretched_before)
        val content = SpannableString(skipText)
        // Underlines the whole string, from index 0 to its length, so it reads as a link.
        content.setSpan(UnderlineSpan(), 0, skipText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.neverStretchedBefore.text = content

        binding.beginnerView.adapter = beginnerLevelAdapter
        binding.intermediateView.adapter = intermediateLevelAdapter

        binding.neverStretchedBefore.setOnClickListener {
            navigation.neverStretchedBefore()
        }

        binding.indicatorBeginnerView.setViewPager(binding.beginnerView)
        binding.indicatorIntermediateView.setViewPager(binding.intermediateView)

        restartTimer()

        binding.beginnerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // A swipe restarts the three-second countdown, so the pager does not jump right after
            // the user moves it. Automatic advances also select a page, so they restart it too.
            override fun onPageSelected(position: Int) {
                restartTimer()
            }
        })

        binding.intermediateView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                restartTimer()
            }
        })

        binding.beginnerCard.setOnClickListener {
            navigation.selectLevel("beginner")
        }

        binding.intermediateCard.setOnClickListener {
            navigation.selectLevel("intermediate")
        }

        binding.skipButton.setOnClickListener {
            navigation.close()
        }

        binding.backButton.setOnClickListener {
            navigation.back()
        }

        // The host decides whether this button reads Skip or Back to home. Its click calls close()
        // either way.
        binding.skipButton.setText(if (navigation.isSkipLabel()) R.string.skip else R.string.back_to_home)
    }

    /**
     * Moves one page forward with animation and wraps from the last page to the first. With 3
     * pages, item 2 goes to 0 and item 0 goes to 1. Does nothing while no adapter is set.
     */
    private fun ViewPager.showNextPage() {
        adapter ?: return
        val count = adapter!!.count
        setCurrentItem(if (currentItem == count - 1) 0 else currentItem + 1, true)
    }

    /**
     * Cancels any running timer before making a new one, so only one timer ticks. The first tick
     * comes after 3000 ms, then one every 3000 ms.
     */
    private fun restartTimer() {
        cancelTimer()
        swipeTimer = Timer()
        swipeTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (isDetached) {
                    return
                }
                // This runs on the Timer thread, so it posts to the beginner pager's queue. The
                // runnable then moves both pagers on the main thread.
                binding.beginnerView.post(updateRunnable)
            }
        }, 3000, 3000)
    }

    private fun cancelTimer() {
        swipeTimer?.cancel()
        swipeTimer = null
    }

}
