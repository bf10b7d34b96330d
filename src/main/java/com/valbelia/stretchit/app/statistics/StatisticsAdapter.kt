/*
 * Shows a list of StatisticItem rows in a RecyclerView and reports taps as an Rx stream. update
 * swaps in a whole new list and redraws every row. getItemViewType returns each row's type code,
 * which onCreateViewHolder uses to pick a layout and onBindViewHolder uses to fill it. Each holder
 * passes its layout position back to the adapter, and onSelected looks that index up in the
 * current list and emits the item.
 */
package com.valbelia.stretchit.app.statistics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.ui.ItemSelectedListener
import com.valbelia.stretchit.ui.components.achievement.AchievementMarkView
import com.valbelia.stretchit.utils.DateUtils
import io.reactivex.subjects.PublishSubject

/**
 * The adapter is its own ItemSelectedListener and hands itself to every holder it creates.
 */
class StatisticsAdapter(val context: Context): RecyclerView.Adapter<StatisticsAdapter.ViewHolder>(), ItemSelectedListener {

    class ViewHolder(val view: View, private val listener: ItemSelectedListener): RecyclerView.ViewHolder(view),
        View.OnClickListener {
        init {
            view.setOnClickListener(this)
        }
        override fun onClick(v: View) {
            // The position is as laid out, and onSelected uses it directly as an index into
            // dataSet.
            listener.onSelected(layoutPosition)
        }
    }

    private var dataSet: List<StatisticItem> = emptyList()

    /**
     * Being a PublishSubject, it gives subscribers only the taps made after they subscribe;
     * earlier ones are not replayed.
     */
    val itemSelected = PublishSubject.create<StatisticItem>()
    override fun onSelected(position: Int) {
        itemSelected.onNext(dataSet[position])
    }

    fun update(dataSet: List<StatisticItem>) {
        this.dataSet = dataSet
        // The list is replaced with no diff, so every row is rebound.
        notifyDataSetChanged()
    }
    override fun getItemViewType(position: Int): Int {
        return dataSet[position].type
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var view: View
        when(viewType) {
            StatisticItem.ACHIEVEMENT -> {
                view = layoutInflater.inflate(R.layout.fragment_statistics_achievement_item, parent, false)
            }
            StatisticItem.REPORT_ACHIEVEMENT -> {
                view = layoutInflater.inflate(R.layout.fragment_statistics_report_achievement_item, parent, false)
            }
            else -> {
                // Other item types get an empty placeholder view
                view = View(context)
            }
        }
        return ViewHolder(view, this)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSet[position]
        when(item.type) {
            StatisticItem.ACHIEVEMENT -> {
                // The payload is cast to Achievement, so any other payload on an ACHIEVEMENT row
                // throws ClassCastException.
                item.payload.apply {
                    this as Achievement
                    val position = item.position
                    holder.view.findViewById<TextView>(R.id.typeLabel)!!.text = this.type.name
                    holder.view.findViewById<TextView>(R.id.dateLabel)!!.text = DateUtils.asMiddleDate.format(this.date_of_achievement)
                    // The button is shown only for achievements that have an id.
                    holder.view.findViewById<ImageButton>(R.id.imageButton)!!.visibility = if (this.id != null) View.VISIBLE else View.GONE
                    // Maps the row's place in the list to the mark drawn beside it, with MIDDLE
                    // becoming NORMAL.
                    when(position) {
                        ItemPosition.FIRST -> holder.view.findViewById<AchievementMarkView>(R.id.mark)!!.mode = AchievementMarkView.Mode.FIRST
                        ItemPosition.MIDDLE -> holder.view.findViewById<AchievementMarkView>(R.id.mark)!!.mode = AchievementMarkView.Mode.NORMAL
                        ItemPosition.LAST -> holder.view.findViewById<AchievementMarkView>(R.id.mark)!!.mode = AchievementMarkView.Mode.LAST
                    }
                }
            }
            // Report rows set only the mark mode and read no payload. PHOTO and ADD_PHOTO rows get
            // nothing bound on their placeholder view.
            StatisticItem.REPORT_ACHIEVEMENT -> {
                holder.view.findViewById<AchievementMarkView>(R.id.mark)!!.mode = AchievementMarkView.Mode.REPORT
            }
        }
    }

    override fun getItemCount(): Int = dataSet.size
}
