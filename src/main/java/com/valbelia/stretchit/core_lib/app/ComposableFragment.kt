/*
 * Base fragment whose view is a ComposeView created in onCreateView; subclasses implement
 * ComposableContent, which is called inside setContent to build the screen.
 */
package com.valbelia.stretchit.core_lib.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

abstract class ComposableFragment : Fragment() {

    abstract fun ComposableContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            ComposableContent()
        }
    }

}
