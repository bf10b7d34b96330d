/*
 * Shows a bottom sheet where the user types a new password and sends it through
 * PasswordDialogViewModel. The view pushes send clicks and field text into the view model's
 * subjects. The fragment listens to the view model's result only between onResume and onPause, and
 * closes itself on success. When the dialog is shown, it resizes for the keyboard and forces the
 * sheet fully open.
 */
package com.valbelia.stretchit.app.settings.change_password

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.view.clicks
import com.valbelia.stretchit.R
import com.valbelia.stretchit.utils.bind
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

class PasswordDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: PasswordDialogViewModel by inject()
    /**
     * Holds the result subscriptions; clear() disposes them but leaves the container usable, so
     * each onResume can add new ones.
     */
    private val disposeBag = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_password_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Focuses the password field as soon as the sheet's view exists.
        getView()?.findViewById<TextInputLayout>(R.id.passwordField)!!.editText?.requestFocus()
        getView()?.findViewById<View>(R.id.closeButton)!!.setOnClickListener {
            dialog?.dismiss()
        }

        // Each click becomes a sendTrigger event, which the view model pairs with the latest
        // password.
        getView()?.findViewById<View>(R.id.sendButton)!!.clicks()
            .subscribe(viewModel.sendTrigger)

        // A send before password has any value emits nothing, because withLatestFrom drops
        // triggers until its other source has emitted.
        getView()?.findViewById<TextInputLayout>(R.id.passwordField)!!.editText?.bind(viewModel.password)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the sheet stays above it.
        d.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        d.setOnShowListener {
            // Posting defers the work to a later main-looper message, after the show callback has
            // returned.
            Handler().post {
                val bottomSheetDialog = d as? BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog?.findViewById<View>(
                    R.id.design_bottom_sheet
                )

                (bottomSheetInternal as? FrameLayout)?.let {
                    val sheetBehavior = BottomSheetBehavior.from(it)
                    // Expanded state opens the sheet to its full height instead of its collapsed
                    // peek height.
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return d
    }

    override fun onResume() {
        super.onResume()

        // result is a PublishSubject, so results emitted while the fragment is paused are not seen
        // here.
        viewModel.result
            .filter { it.isSuccess }
            .subscribe {
                // dismiss() removes the fragment so the sheet is not restored later.
                dismiss()
            }
            .addTo(disposeBag)

        viewModel.result
            .filter { it.isFailure }
            .map { it.error }
            .subscribe {
                // errors are currently ignored
            }
            .addTo(disposeBag)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here ends both result subscriptions, so success can only dismiss a resumed
        // dialog.
        disposeBag.clear()
    }

    override fun onStop() {
        super.onStop()
        disposeBag.clear()
    }

}
