package com.valbelia.stretchit.app.activities.achievments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.y1_2;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.core_lib.dataset.Achievement;
import com.valbelia.stretchit.core_lib.extensions.StringExtKt;
import com.valbelia.stretchit.core_lib.extensions.ViewExtKt;
import com.valbelia.stretchit.databinding.ItemAchievementsBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Lists achievements. Tapping a row reports it through onItemSelected. Tapping the info icon
 * reports it through remove.
 */
public final class AchievementsAdapter extends o0_2 {

    private final yl.c_2 onItemSelected;
    private final yl.c_2 remove;
    private final SimpleDateFormat dateFormatter;
    public static final int $stable = 8;

    public AchievementsAdapter(yl.c_2 onItemSelected, yl.c_2 remove) {
        lg.c_2.w(onItemSelected, "onItemSelected");
        lg.c_2.w(remove, "remove");
        super(AchievementsDiffUtil.INSTANCE);
        this.onItemSelected = onItemSelected;
        this.remove = remove;
        // One formatter is shared by every row and reads the device locale once, at construction.
        // A later locale change is not picked up until the adapter is rebuilt. The pattern gives
        // an abbreviated month, the day without padding and a four-digit year.
        this.dateFormatter = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    }

    public final yl.c_2 getOnItemSelected() {
        return this.onItemSelected;
    }

    public final yl.c_2 getRemove() {
        return this.remove;
    }

    @Override
    public AchievementsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        lg.c_2.w(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemAchievementsBinding inflate = ItemAchievementsBinding.inflate(
                from,
                viewGroup,
                false
        );
        lg.c_2.v(inflate, "inflate(inflater, parent, false)");
        return new AchievementsHolder(
                inflate
        );
    }

    @Override
    public void onBindViewHolder(y1_2 holder, int position) {
        onBindViewHolder((AchievementsHolder) holder, position);
    }

    public void onBindViewHolder(AchievementsHolder achievementsHolder, int position) {
        lg.c_2.w(achievementsHolder, "holder");
        Achievement achievement = (Achievement) getItem(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (achievement == null) {
            return;
        }
        achievementsHolder.bind(achievement);
    }


    public final class AchievementsHolder extends y1_2 {

        private final ItemAchievementsBinding binding;

        public AchievementsHolder(ItemAchievementsBinding binding) {
            lg.c_2.w(binding, "binding");
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Achievement achievement) {
            lg.c_2.w(achievement, "item");
            ItemAchievementsBinding itemAchievementsBinding = this.binding;
            AchievementsAdapter achievementsAdapter = AchievementsAdapter.this;
            itemAchievementsBinding.name.setText(achievement.getTitle());
            TextView textView = itemAchievementsBinding.date;
            SimpleDateFormat simpleDateFormat = achievementsAdapter.dateFormatter;
            String format = simpleDateFormat.format(achievement.getDate_of_achievement());
            lg.c_2.v(format, "dateFormatter.format(item.date_of_achievement)");
            // Some locales give lowercase month names, so the first letter is capitalized.
            textView.setText(StringExtKt.getCapitalize(format));
            ImageView imageView = itemAchievementsBinding.info;
            lg.c_2.v(imageView, "info");
            // Listeners are recreated on every bind so they capture this row's achievement. A
            // recycled holder would otherwise report the item it showed before.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    lg.c_2.v(view, "view");
                    // Only react while the remove button is shown
                    if ((view.getVisibility() == 0 ? 1 : 0) != 0) {
                        AchievementsAdapter.this.getRemove().invoke(achievement);
                    }
                }
            });
            ImageView imageView2 = itemAchievementsBinding.info;
            lg.c_2.v(imageView2, "info");
            // The icon appears only for achievements with an id whose type is not a system type.
            ViewExtKt.setVisibleOrInvisible(imageView2, achievement.getId() != null && !achievement.getType().isSystem());
            // Type id 12 gets the trophy; every other type gets the check icon.
            itemAchievementsBinding.icon.setImageResource(achievement.getType().getId() == 12 ? R.drawable.ic_trophy : R.drawable.ic_fi_check_circle);
            // A disabled row still takes touches but does not fire the click listener below, so
            // items without an id cannot be selected.
            this.itemView.setEnabled(achievement.getId() != null);
            View view = this.itemView;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    achievementsAdapter.getOnItemSelected().invoke(achievement);
                }
            });
        }

        public final ItemAchievementsBinding getBinding() {
            return binding;
        }

    }
}
