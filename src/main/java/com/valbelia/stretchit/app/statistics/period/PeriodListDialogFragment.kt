/*
 * Shows a bottom sheet listing five fixed statistics periods and republishes the one the user
 * taps. A tap on a row goes from the ViewHolder's click listener to the adapter's onSelected,
 * which emits the matching StatPeriod on the adapter's subject. onViewCreated subscribes the
 * fragment's own itemSelected subject to that stream. Callers therefore only observe the
 * fragment's subject, which receives nothing until the view has been created.
 */
package com.valbelia.stretchit.app.statistics.period

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.StatPeriod
import com.valbelia.stretchit.ui.ItemSelectedListener
import io.reactivex.subjects.PublishSubject

class PeriodListDialogFragment : BottomSheetDialogFragment() {
    /**
     * Public stream of chosen periods. It is fed only through the subscription made in
     * onViewCreated, so callers subscribe here rather than to the adapter.
     */
    val itemSelected = PublishSubject.create<StatPeriod>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_period_list_dialog_list_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.list)!!.apply {
            layoutManager = LinearLayoutManager(this@PeriodListDialogFragment.context)
        }
        val adapter = PeriodAdapter(requireContext())
        // Passing the subject itself as the observer forwards every adapter emission onward. A new
        // adapter is built each time the view is created, so a recreated view gets a fresh
        // subscription.
        adapter.itemSelected.subscribe(itemSelected)
        requireView().findViewById<RecyclerView>(R.id.list)!!.adapter = adapter
    }

    private inner class PeriodAdapter(val context: Context) :
        RecyclerView.Adapter<ViewHolder>(),
        ItemSelectedListener {

        val itemSelected = PublishSubject.create<StatPeriod>()

        /**
         * The list order fixes the row positions: position 0 is today and position 4 is total.
         * onSelected indexes this list by the clicked position.
         */
        private val statPeriods = listOf(
            StatPeriod(R.string.today, "day"),
            StatPeriod(R.string.this_week, "week"),
            StatPeriod(R.string.this_month, "month"),
            StatPeriod(R.string.this_year, "year"),
            StatPeriod(R.string.total, "all"),
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.fragment_period_list_dialog_list_dialog_item,
                        parent,
                        false
                    ),
                this
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.apply {
                text.text = context.getString(statPeriods[position].label)
            }
        }

        override fun getItemCount(): Int {
            return statPeriods.size
        }

        override fun onSelected(position: Int) {
            itemSelected.onNext(statPeriods[position])
        }
    }

    private inner class ViewHolder(view: View, private var listener: ItemSelectedListener) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        internal val text: TextView = itemView.findViewById<TextView>(R.id.text)!!

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // layoutPosition is the row's current position in the layout. Tapping the third row
            // passes 2, which the adapter maps to the this-month period.
            listener.onSelected(layoutPosition)
        }
    }
}
