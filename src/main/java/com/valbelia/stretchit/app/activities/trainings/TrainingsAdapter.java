/*
 * Binds a paged stream of TrainingItem values that mixes section headers with training rows.
 * getItemViewType gives Title items type 1 and everything else type 0. onCreateViewHolder uses
 * that type to inflate either a TitleHolder or a TrainingHolder, and onBindViewHolder picks the
 * bind to call by checking the holder's class. A training row shows its name, four difficulty pips
 * and a start date. A tap on it passes the item and the row view to the onItemSelected callback.
 */
package com.valbelia.stretchit.app.activities.trainings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent;
import com.valbelia.stretchit.core_lib.extensions.StringExtKt;
import com.valbelia.stretchit.databinding.ItemTrainingsTitleBinding;
import com.valbelia.stretchit.databinding.ItemTrainingsTrainingBinding;
import com.valbelia.stretchit.datasource.TrainingItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrainingsAdapter extends PagingDataAdapter<TrainingItem, RecyclerView.ViewHolder> {

    private final Function2<TrainingItem, View, Unit> onItemSelected;
    public static final int $stable = 0;

    public TrainingsAdapter(Function2<TrainingItem, View, Unit> onItemSelected) {
        super(TrainingsDiffUtil.INSTANCE);
        this.onItemSelected = onItemSelected;
    }

    public final Function2<TrainingItem, View, Unit> getOnItemSelected() {
        return this.onItemSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Only type 0 gets a training layout; any other value, including 1, falls through to the
        // title layout.
        if (viewType == 0) {
            ItemTrainingsTrainingBinding inflate = ItemTrainingsTrainingBinding.inflate(
                    from,
                    viewGroup,
                    false
            );
            return new TrainingHolder(inflate);
        }

        ItemTrainingsTitleBinding inflate = ItemTrainingsTitleBinding.inflate(
                from,
                viewGroup,
                false
        );
        return new TitleHolder(inflate);
    }

    // 1 = section title, 0 = training row
    @Override
    public int getItemViewType(int position) {
        // PagingDataAdapter.getItem can return null for a placeholder that has not loaded yet, and
        // null is not a Title, so such positions get the training type.
        return getItem(position) instanceof TrainingItem.Title ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrainingHolder) {
            TrainingHolder trainingHolder = (TrainingHolder) holder;
            TrainingItem trainingItem = getItem(position);
            // A null placeholder is skipped, so the row stays unbound until the page arrives and
            // the adapter rebinds it.
            if (trainingItem == null) {
                return;
            }
            trainingHolder.bind(trainingItem);
        } else if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            TrainingItem trainingItem2 = getItem(position);
            if (trainingItem2 == null) {
                return;
            }
            titleHolder.bind(trainingItem2);
        }
    }


    public final class TitleHolder extends RecyclerView.ViewHolder {

        private final ItemTrainingsTitleBinding binding;

        public TitleHolder(ItemTrainingsTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(TrainingItem trainingItem) {
            // The cast holds because TitleHolder is only created for type 1, which only Title
            // items receive. The binding root is itself the text view.
            this.binding.getRoot().setText(((TrainingItem.Title) trainingItem).getTitle());
        }

        public final ItemTrainingsTitleBinding getBinding() {
            return binding;
        }

    }

    public final class TrainingHolder extends RecyclerView.ViewHolder {

        private final ItemTrainingsTrainingBinding binding;

        public TrainingHolder(ItemTrainingsTrainingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(TrainingItem trainingItem) {
            // The cast assumes every item that is not a Title is a Training, because type 0 covers
            // all of them.
            ScheduledEvent event = ((TrainingItem.Training) trainingItem).getEvent();
            this.binding.name.setText(event.getName());
            // Each pip is active when the difficulty reaches its index. For difficulty 2, pips 1
            // and 2 are active and 3 and 4 are inactive; 0 or less leaves all four inactive.
            this.binding.complexity1.setImageResource(event.getDifficultyValue() >= 1 ? R.drawable.ic_complexity_active : R.drawable.ic_complexity_inactive);
            this.binding.complexity2.setImageResource(event.getDifficultyValue() >= 2 ? R.drawable.ic_complexity_active : R.drawable.ic_complexity_inactive);
            this.binding.complexity3.setImageResource(event.getDifficultyValue() >= 3 ? R.drawable.ic_complexity_active : R.drawable.ic_complexity_inactive);
            // The condition is written inverted but means the same as the others: active from
            // difficulty 4 upward.
            this.binding.complexity4.setImageResource(event.getDifficultyValue() < 4 ? R.drawable.ic_complexity_inactive : R.drawable.ic_complexity_active);
            // A new formatter is built on every bind, so it always uses the locale current at bind
            // time.
            String format = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(event.getStart_time());
            this.binding.date.setText(StringExtKt.getCapitalize(format));
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The row's itemView is passed along with the item, so the callback receives
                    // the exact view that was tapped.
                    TrainingsAdapter.this.getOnItemSelected().invoke(trainingItem, TrainingHolder.this.itemView);
                }
            });
        }

        public final ItemTrainingsTrainingBinding getBinding() {
            return binding;
        }

    }
}
