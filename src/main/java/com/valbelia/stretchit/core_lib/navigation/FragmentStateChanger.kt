package com.valbelia.stretchit.core_lib.navigation

import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import androidx.fragment.app.FragmentManager
import com.valbelia.stretchit.core_ui.R

/**
 * Rebuilds the container from the previous and new keys of stateChange in one transaction, so
 * only the fragment for the last new key stays attached.
 */
class FragmentStateChanger(private val fragmentManager: FragmentManager, private val containerId: Int) {
    fun handleStateChange(stateChange: StateChange) {
        val transaction = fragmentManager.beginTransaction()
        // A value other than 1, -1 or 0 gets no custom animation. 0 uses the same animation as 1.
        when (stateChange.direction) {
            // forward
            1 -> transaction.setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_right, R.anim.slide_out_to_left
            )
            // backward
            -1 -> transaction.setCustomAnimations(
                R.anim.slide_in_from_left, R.anim.slide_out_to_right,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right
            )
            // replace
            0 -> transaction.setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_right, R.anim.slide_out_to_left
            )
        }

        val oldChain = History.from(stateChange.getPreviousKeys<Any>())
        val newChain = History.from(stateChange.getNewKeys<Any>())
        @Suppress("UNCHECKED_CAST")
        val oldKeys = oldChain as List<BaseKey>
        @Suppress("UNCHECKED_CAST")
        val newKeys = newChain as List<BaseKey>

        //Remove or detach old fragments
        for (key in oldKeys) {
            val fragment = fragmentManager.findFragmentByTag(key.fragmentTag)

            if (fragment == null) continue

            //Newer chain doesn't contain current old key, so remove
            if (!newKeys.contains(key)) {
                transaction.remove(fragment)
                continue
            }

            // Keys kept in the new chain are detached first. The last new key is attached again in
            // the loop below, inside the same transaction.
            if (!fragment.isDetached) { //Early detach
                transaction.detach(fragment)
            }
        }


        //Initialize all new fragments
        for (key in newKeys) {
            val fragment = fragmentManager.findFragmentByTag(key.fragmentTag)

            //If at new last key and current state is removing, create a
            //new instance of that fragment here
            if (key == stateChange.getNewKeys<Any>()[stateChange.getNewKeys<Any>().size - 1]) {
                if (fragment != null) {
                    if (fragment.isRemoving) {
                        // A fragment that is still being removed can't be reused, so a fresh
                        // instance takes its tag. replace also clears every other fragment in
                        // containerId.
                        transaction.replace(containerId, key.newFragment(), key.fragmentTag)
                    } else {
                        if(fragment.isDetached) {
                            transaction.attach(fragment)
                        }
                    }
                } else {
                    transaction.add(containerId, key.newFragment(), key.fragmentTag)
                }
                continue
            }

            // Keys before the last stay in the manager, detached, so their state is kept without a
            // view.
            if (fragment != null && !fragment.isDetached) {
                transaction.detach(fragment)
            }
        }
        // Commits even after state has been saved. This change can then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss()
    }
}
