package com.valbelia.stretchit.app.activities.friends

import androidx.recyclerview.widget.DiffUtil
import com.valbelia.stretchit.core_lib.dataset.Friend

/** Rows of the friends list: same friend by id, same content when every field matches. */
object FriendsDiffUtil : DiffUtil.ItemCallback<Friend>() {
    override fun areItemsTheSame(oldItem: Friend, newItem: Friend) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Friend, newItem: Friend) = oldItem == newItem
}
