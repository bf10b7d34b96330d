/*
 * Returns the holder's list layout manager on each call by casting it to LinearLayoutManager; the
 * cast throws if the manager is null or of another type.
 */
package com.valbelia.stretchit.app.challenges

import androidx.recyclerview.widget.LinearLayoutManager

class ManagerInitializer(
    private val holder: ChallengesViewsAdapter.ListHolder
) : () -> LinearLayoutManager {

    override fun invoke(): LinearLayoutManager {
        return (holder.binding.list.layoutManager as LinearLayoutManager)
    }

}
