/*
 * Shows a list that mixes status rows and point rows. Each item's viewType picks which layout is
 * inflated and which holder binds it. onBindViewHolder then casts the item to the subtype that
 * matches that holder. Status rows show a numeric range and are tinted by where the status sits
 * relative to the current one. Point rows show an action and its point count.
 */
package com.valbelia.stretchit.app.point_status

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valbelia.stretchit.R
import com.valbelia.stretchit.databinding.ActivityPointStatusPointItemBinding
import com.valbelia.stretchit.databinding.ActivityPointStatusStatusItemBinding
import java.text.NumberFormat

/**View type indexes are used as depending on them
 *action holder is choose
 */
class PointStatusAdapter
    : ListAdapter<StatusShowItem, RecyclerView.ViewHolder>(
    PointStatusDiffUtil
) {

    // The formatter uses the device's default locale, so grouping follows it; in an English locale
    // 1000 is shown as "1,000".
    private val numberFormatter = NumberFormat.getNumberInstance()

    // The item itself supplies its type, and onCreateViewHolder branches on that value. Items of
    // the same type therefore share recycled holders.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType that isStatus does not accept falls through to the point layout.
        return if (StatusShowItem.isStatus(viewType)) {
            val binding = ActivityPointStatusStatusItemBinding.inflate(inflater, parent, false)
            StatusHolder(binding)
        } else {
            val binding = ActivityPointStatusPointItemBinding.inflate(inflater, parent, false)
            PointHolder(binding)
        }

    }

    // The casts rely on each item's viewType agreeing with its subtype, since the holder was
    // created from that viewType. A holder of any other class is left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PointHolder -> {
                holder.bind(getItem(position) as StatusShowItem.Point)
            }
            is StatusHolder -> {
                holder.bind(getItem(position) as StatusShowItem.Status)
            }
        }
    }


    // Point rows reuse the label ids statusTitleLabel and rangeLabel for the action text and the
    // raw point count. The count is not passed through numberFormatter.
    class PointHolder(val binding: ActivityPointStatusPointItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StatusShowItem.Point) {
            binding.statusTitleLabel.text = item.value.action
            binding.rangeLabel.text = item.value.points.toString()

        }
    }

    // It is declared inner so bind can reach the adapter's numberFormatter.
    inner class StatusHolder(val binding: ActivityPointStatusStatusItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StatusShowItem.Status) {
            // A to of Int.MAX_VALUE marks a range with no upper bound. For example, from = 999 is
            // shown as "more than 1,000".
            if (item.value.to == Int.MAX_VALUE) {
                binding.rangeLabel.text = "more than ${numberFormatter.format(item.value.from + 1)}"

            } else {
                // The lower bound is shown as from + 1 and the upper bound as is. For example,
                // from = 0 and to = 100 is shown as "1 - 100".
                binding.rangeLabel.text =
                    "${numberFormatter.format(item.value.from + 1)} - ${
                        numberFormatter.format(item.value.to)
                    }"
            }
            binding.statusTitleLabel.text = item.value.title
            // The when covers every Rel value. Statuses after the current one are gray, while
            // earlier statuses and the current one are dark. The resource id is then resolved to a
            // color int through the row's context.
            val color = when (item.rel) {
                Rel.AFTER -> R.color.gray_d4
                Rel.BEFORE, Rel.CURRENT -> R.color.dark
            }.let { ContextCompat.getColor(itemView.context, it) }

            // The star, title and range all use the same color, so a whole row is dimmed or dark
            // together.
            binding.star.imageTintList =
                ColorStateList.valueOf(color)

            binding.statusTitleLabel.setTextColor(color)
            binding.rangeLabel.setTextColor(color)
        }
    }

}
