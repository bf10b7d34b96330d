/*
 * Shows a list of Achievement values as rows. As a ListAdapter, it works out row changes with
 * AchievementsDiffUtil. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder hands the current item to the holder's bind. bind fills the title, the
 * formatted date and the icon, and decides whether the remove control is shown. The constructor's
 * two callbacks are driven by clicks: onItemSelected by the whole row and remove by the info view.
 */
package com.valbelia.stretchit.app.activities.achievments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.core_lib.dataset.Achievement;
import com.valbelia.stretchit.core_lib.extensions.StringExtKt;
import com.valbelia.stretchit.core_lib.extensions.ViewExtKt;
import com.valbelia.stretchit.databinding.ItemAchievementsBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AchievementsAdapter extends ListAdapter<Achievement, AchievementsAdapter.AchievementsHolder> {

    private final Function1<Achievement, Unit> onItemSelected;
    private final Function1<Achievement, Unit> remove;
    /**
     * One formatter is built with the default locale at construction and reused by every holder,
     * so a later locale change is not reflected until a new adapter is made.
     */
    private final SimpleDateFormat dateFormatter;
    public static final int $stable = 8;

    public AchievementsAdapter(Function1<Achievement, Unit> onItemSelected, Function1<Achievement, Unit> remove) {
        super(AchievementsDiffUtil.INSTANCE);
        this.onItemSelected = onItemSelected;
        this.remove = remove;
        this.dateFormatter = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    }

    public final Function1<Achievement, Unit> getOnItemSelected() {
        return this.onItemSelected;
    }

    public final Function1<Achievement, Unit> getRemove() {
        return this.remove;
    }

    @Override
    public AchievementsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView attaches the returned holder view itself.
        ItemAchievementsBinding inflate = ItemAchievementsBinding.inflate(
                from,
                viewGroup,
                false
        );
        return new AchievementsHolder(
                inflate
        );
    }

    @Override
    public void onBindViewHolder(AchievementsHolder achievementsHolder, int position) {
        Achievement achievement = getItem(position);
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (achievement == null) {
            return;
        }
        achievementsHolder.bind(achievement);
    }


    public final class AchievementsHolder extends RecyclerView.ViewHolder {

        private final ItemAchievementsBinding binding;

        public AchievementsHolder(ItemAchievementsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Achievement achievement) {
            this.binding.name.setText(achievement.getTitle());
            this.binding.date.setText(StringExtKt.getCapitalize(AchievementsAdapter.this.dateFormatter.format(achievement.getDate_of_achievement())));
            // The listener reads the view's visibility at click time, so the line below that hides
            // the info view also turns its clicks off.
            this.binding.info.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Only react while the remove button is shown
                    if (view.getVisibility() == View.VISIBLE) {
                        AchievementsAdapter.this.getRemove().invoke(achievement);
                    }
                }
            });
            // The remove control is shown only for an achievement that has an id and whose type is
            // not a system type; otherwise the remove callback cannot fire.
            ViewExtKt.setVisibleOrInvisible(this.binding.info, achievement.getId() != null && !achievement.getType().isSystem());
            // Type id 12 gets the trophy icon, and every other type gets the check circle.
            this.binding.icon.setImageResource(achievement.getType().getId() == 12 ? R.drawable.ic_trophy : R.drawable.ic_fi_check_circle);
            // A disabled view does not deliver clicks, so the row listener below fires only for
            // achievements that have an id.
            this.itemView.setEnabled(achievement.getId() != null);
            // Listeners are set again on each bind because the holder is recycled and must capture
            // the achievement it now shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    AchievementsAdapter.this.getOnItemSelected().invoke(achievement);
                }
            });
        }

        public final ItemAchievementsBinding getBinding() {
            return binding;
        }

    }
}
