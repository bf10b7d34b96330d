/*
 * Shows one switch for the user's event notifications and saves it through RemindersViewModel. The
 * switch saves when it is toggled. When the activity is opened with the boolean "modal" extra, a
 * save button also saves and then closes the screen. On resume, the switch is filled from the
 * cached user, or from a fetch when no user is cached. Code that sets the switch goes through
 * setPushSwitcherSilently, so the change listener does not save again. Subscriptions are cleared
 * on pause, which drops results that arrive after it.
 */
package com.valbelia.stretchit.app.settings.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.databinding.ActivityRemindersBinding
import com.valbelia.stretchit.core_lib.extensions.getStatusBarHeight
import com.valbelia.stretchit.utils.showErrorClassic
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class RemindersActivity : ViewBindingActivity<ActivityRemindersBinding>() {

    private val viewModel: RemindersViewModel by inject()
    private val disposeBag = CompositeDisposable()
    /**
     * True only while setPushSwitcherSilently changes the switch, so the change listener can skip
     * saving.
     */
    private var isSettingSwitch = false

    override fun makeBinding(inflater: LayoutInflater): ActivityRemindersBinding {
        return ActivityRemindersBinding.inflate(inflater)
    }

    override fun onStart() {
        super.onStart()
        binding.mainContainer.apply {
            val statusBarHeight = this@RemindersActivity.getStatusBarHeight()
            this.setPadding(
                this.paddingLeft,
                statusBarHeight,
                this.paddingRight,
                this.paddingBottom
            )
        }
    }

    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { finish() }
        // Saves only when the new state differs from the cached value; for example, cached true
        // and the switch set to true makes no request.
        binding.pushSwitcher.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (!isSettingSwitch && viewModel.arePushNotificationsEnabled != isChecked) {
                save(andFinish = false)
            }
        }
        binding.saveButton.setOnClickListener { save(andFinish = true) }
        val isModal = intent.getBooleanExtra("modal", false)
        binding.saveButton.visibility = if (isModal) View.VISIBLE else View.GONE
        binding.saveButtonDescription.visibility = if (isModal) View.VISIBLE else View.GONE
        binding.backButton.visibility = if (isModal) View.GONE else View.VISIBLE

        //TODO calculate top padding for all pages in other way
        val result = getResources().getDimensionPixelSize(
            getResources().getIdentifier("status_bar_height", "dimen", "android")
        )
        // Sets the root's top padding to the status bar height; max keeps it from going negative.
        binding.root.setPadding(
            binding.root.paddingLeft,
            kotlin.math.max(0,result),
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
    }

    override fun onPause() {
        super.onPause()
        // clear rather than dispose keeps disposeBag usable for the subscriptions added on the
        // next onResume.
        disposeBag.clear()
    }

    override fun onResume() {
        super.onResume()


        val value = viewModel.arePushNotificationsEnabled

        // No user is cached yet, so the value is fetched; a fetch error leaves the switch off.
        if (value == null) {
            showLoading(true)
            viewModel.fetchIsPushesEnabled()
                .subscribeBy(
                    onError = {
                        setPushSwitcherSilently(false)
                        showLoading(false)
                    },
                    onSuccess = {
                        setPushSwitcherSilently(it)
                        showLoading(false)
                    }
                )
                .let { disposeBag.add(it) }
        } else {
            // Not set silently, but the listener still skips saving because the new state equals
            // the cached value.
            binding.pushSwitcher.isChecked = value
        }
    }

    /**
     * On success the screen closes only when andFinish is true; on failure the switch goes back to
     * the cached value and an error is shown.
     */
    private fun save(andFinish: Boolean) {
        showLoading(true)
        viewModel.save(binding.pushSwitcher.isChecked)
            .subscribeBy(
                onError = { error ->
                    showLoading(false)
                    updatePushSwitcher()
                    showErrorClassic(this, error)
                },
                onSuccess = { event ->
                    showLoading(false)
                    if (event.isFailure) {
                        showErrorClassic(this, event.error!!)
                        updatePushSwitcher()
                    } else {
                        if (andFinish) {
                            finish()
                        }
                    }
                }
            )
            .addTo(disposeBag)
    }

    private fun updatePushSwitcher() {
        // A missing cached user counts as notifications off.
        setPushSwitcherSilently(viewModel.arePushNotificationsEnabled ?: false)
    }

    private fun setPushSwitcherSilently(checked: Boolean) {
        isSettingSwitch = true
        binding.pushSwitcher.isChecked = checked
        isSettingSwitch = false
    }

    private fun showLoading(value: Boolean) {
        if (value) {
            binding.progressLayout.visibility = View.VISIBLE
        } else {
            binding.progressLayout.visibility = View.GONE
        }
    }

}
