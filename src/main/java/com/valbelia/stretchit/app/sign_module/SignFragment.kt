/*
 * Hosts the sign-in flow by swapping registration, login and forgot-password child fragments
 * inside one FrameLayout through childFragmentManager. Registration is shown first. Registration
 * and login each get a callback that swaps in the other, login can open forgot-password, and both
 * pass onSigned through to report completion. The frame is looked up lazily, so it can be read
 * only after the view exists.
 */
package com.valbelia.stretchit.app.sign_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.sign_module.forgot.HostForgotPasswordFragment
import com.valbelia.stretchit.app.sign_module.login.HostLoginFragment
import com.valbelia.stretchit.app.sign_module.registration.HostRegistrationFragment
import com.valbelia.stretchit.core_lib.extensions.log

class SignFragment(
    private val isShowArrow: Boolean = true,
    private val onSigned: () -> Unit
) : Fragment() {

    /**
     * requireView throws if this is read before onCreateView returns; the transactions use only
     * the frame's id.
     */
    private val frame by lazy { requireView().findViewById<FrameLayout>(R.id.frame)!! }

    /**
     * The given string goes to the forgot-password screen, and its back action is the activity's
     * onBackPressed.
     */
    private fun openForgotPassword(string: String) {
        // commitNow applies the replacement at once, without adding a back stack entry.
        childFragmentManager.commitNow {
            replace(
                frame.id, HostForgotPasswordFragment(
                    string, requireActivity()::onBackPressed
                )
            )
        }
    }

    private fun replaceWithLogin() {
        childFragmentManager.commitNow {
            replace(
                frame.id, HostLoginFragment(
                    isShowArrow,
                    ::replaceWithRegistration,
                    { onSigned() },
                    ::openForgotPassword,
                    onSigned = onSigned
                )
            )
        }
    }

    private fun replaceWithRegistration() {
        childFragmentManager.commitNow {
            replace(
                frame.id, HostRegistrationFragment(
                    isShowArrow,
                    ::replaceWithLogin,
                    { onSigned() },
                    onSigned = onSigned
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_sign_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The first screen is added with an asynchronous commit. Without addToBackStack, the
            // returned value that gets logged is negative.
            val answer = childFragmentManager.beginTransaction()
                .add(
                    frame.id, HostRegistrationFragment(
                        isShowArrow, ::replaceWithLogin,
                        onSigned,
                        onSigned = onSigned
                    )
                )
                .commit()
            log(answer.toString())
        } catch (e: Exception) {
            log("SignFragment", e)
        }
    }
}
