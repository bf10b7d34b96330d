/*
 * Welcome slide show built on a ViewPager fed by SlideShowAdapter, with a page indicator that
 * follows it. A java.util.Timer fires every 3 seconds on a background thread and posts a runnable
 * that moves the pager to the next page, wrapping to the first. Every page selection restarts the
 * timer, so a manual swipe also resets the countdown. The buttons open onboarding or
 * SubscribeActivity for a result.
 */
package com.valbelia.stretchit.app.slide_show

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.on_boarding.OnBoardingActivity
import com.valbelia.stretchit.app.subscribe.SubscribeActivity
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.databinding.ActivitySlideShowBinding
import com.valbelia.stretchit.utils.setWithHighlight
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SlideShowActivity: ViewBindingActivity<ActivitySlideShowBinding>(), ViewPager.OnPageChangeListener {

    private lateinit var adapter: SlideShowAdapter
    /**
     * Nullable so restartTimer can cancel the previous instance and onDestroy can clear it.
     */
    private var swipeTimer: Timer? = null


    override fun makeBinding(inflater: LayoutInflater): ActivitySlideShowBinding {
        return ActivitySlideShowBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = SlideShowAdapter(this)
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
        // Lets the indicator redraw when the adapter's data set changes.
        adapter.registerDataSetObserver(binding.indicator.dataSetObserver)
        binding.viewPager.addOnPageChangeListener(this)

        // Runs the page-selected path for the first page, which restarts the timer.
        onPageSelected(0)


        binding.welcomeTitle.setWithHighlight(
            getString(R.string.welcome_2_stretchit).uppercase(Locale.ROOT),
            getString(R.string.stretchit).uppercase(Locale.ROOT),
            ContextCompat.getColor(this, R.color.colorAccent)
        )

        restartTimer()

        binding.letSGoButton.setOnClickListener {
            OnBoardingActivity.start(this, true)
        }

        binding.textNotNow.setOnClickListener {
            startActivityForResult(Intent(this, SubscribeActivity::class.java), 1)
        }

    }

    /**
     * Wraps after the last page: with count 4, page 3 goes to 0 and page 1 goes to 2.
     */
    private val viewPagerNextItemRunnable = Runnable {
        val nextItemId = when(binding.viewPager.currentItem) {
            adapter.count - 1 -> 0
            else -> {
                binding.viewPager.currentItem + 1
            }
        }

        // A changed page fires onPageSelected, which restarts the 3-second timer.
        binding.viewPager.setCurrentItem(nextItemId, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 2 opens HostActivity and closes this screen. Other results fall through
        // to super.
        when (resultCode) {
            2 -> {
                startActivity(Intent(this, HostActivity::class.java))
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        restartTimer()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Cancelling first keeps a single timer alive. The task posts to the pager because views may
     * only be touched on the UI thread. Delay and period are both 3000 ms.
     */
    private fun restartTimer() {
        swipeTimer?.cancel()
        swipeTimer = Timer()
        swipeTimer?.schedule(object : TimerTask() {
            override fun run() {
                binding.viewPager.post(viewPagerNextItemRunnable)
            }
        }, 3000, 3000)
    }

    override fun onDestroy() {
        swipeTimer?.cancel()
        swipeTimer = null
        // Cancelling the timer does not remove a runnable already posted to the pager, so it is
        // removed here before the activity is torn down.
        binding.viewPager.removeCallbacks(viewPagerNextItemRunnable)
        super.onDestroy()
    }

}
