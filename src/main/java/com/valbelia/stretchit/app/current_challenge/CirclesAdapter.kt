/*
 * Feeds a list of ChallengeClassAvatar items into a RecyclerView. It creates a CircleView for each
 * holder and rebinds it with the adapter's fixed color string on every bind. update replaces the
 * whole list and refreshes every item.
 */
package com.valbelia.stretchit.app.current_challenge

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valbelia.stretchit.app.challenges.ChallengeClassAvatar

class CirclesAdapter(
    val context: Context,
    val color: String = "#ffffff"
) : RecyclerView.Adapter<CirclesAdapter.ViewHolder>() {

    /**
     * Empty until update is first called, so the list shows nothing before then.
     */
    private var dataSet = listOf<ChallengeClassAvatar>()

    fun update(dataSet: List<ChallengeClassAvatar>) {
        try {
            // Stores the caller's list reference, and notifyDataSetChanged rebinds every visible
            // circle.
            this.dataSet = dataSet
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    class ViewHolder(val view: CircleView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CircleView(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataSet[position]
        // initialize fully resets the recycled CircleView, so binding needs no extra cleanup.
        holder.view.initialize(model, color)
    }

    override fun getItemCount() = dataSet.size

}
