/*
 * Shows the user's current challenges in a RecyclerView, diffed by CurrentChallengesDiffUtil. Each
 * row shows the challenge name, a day label and a tinted progress bar, and reports a tap through
 * onItemSelected. onCreateViewHolder inflates a row binding for each holder, and bind fills that
 * row from the challenge at its position.
 */
package com.valbelia.stretchit.app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.databinding.ItemCurrentChallengeBinding
import com.valbelia.stretchit.utils.DateUtils

class CurrentChallengesAdapter(
    val onItemSelected: (challenge: Challenge) -> Unit,
) : ListAdapter<Challenge, CurrentChallengesAdapter.Holder>(CurrentChallengesDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemCurrentChallengeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class Holder(val binding: ItemCurrentChallengeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(challenge: Challenge) {
            binding.apply {
                challengeNameLabel.text = challenge.name
                challengeDaysLabel.text =
                    root.context.getChallengeDateLabel(challenge)
                // Progress is days_current as a percentage of days_total, truncated toward zero: 3
                // of 7 days gives 42.857, which becomes 42. If days_total is 0, the division gives
                // NaN or Infinity, and toInt turns these into 0 or Int.MAX_VALUE.
                challengeProgressBar.progress =
                    ((challenge.days_current.toDouble() / challenge.days_total.toDouble()) * 100).toInt()
                // SRC_IN keeps the drawable's shape and alpha but paints it in the dark color.
                challengeProgressBar.progressDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(root.context, R.color.dark), BlendModeCompat.SRC_IN
                )

                // The listener is set again on every bind, so a recycled row reports the challenge
                // it now shows.
                root.setOnClickListener {
                    onItemSelected(challenge)
                }
            }
        }

        private fun Context.getChallengeDateLabel(challenge: Challenge): String {
            // A started challenge shows a count such as "Day 3 out of 7". A challenge that has not
            // started shows its start date, formatted by DateUtils.lessonDate with this context.
            return if (challenge.is_started)
                "Day ${challenge.days_current} out of ${challenge.days_total}"
            else
                DateUtils.lessonDate(challenge.start_time, this)
        }
    }
}
