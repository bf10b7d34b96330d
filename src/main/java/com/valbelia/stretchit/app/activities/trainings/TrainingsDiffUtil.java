/*
 * A single shared instance lets the paging adapter compare TrainingItem values. Row identity comes
 * from shortCompare and unchanged contents from longCompare. Both are called on the old item with
 * the new item as argument.
 */
package com.valbelia.stretchit.app.activities.trainings;

import androidx.recyclerview.widget.DiffUtil;

import com.valbelia.stretchit.datasource.TrainingItem;

final class TrainingsDiffUtil extends DiffUtil.ItemCallback<TrainingItem> {

    public static final TrainingsDiffUtil INSTANCE = new TrainingsDiffUtil();

    private TrainingsDiffUtil() {
    }

    @Override
    public boolean areContentsTheSame(TrainingItem oldItem, TrainingItem newItem) {
        return oldItem.longCompare(newItem);
    }

    @Override
    public boolean areItemsTheSame(TrainingItem oldItem, TrainingItem newItem) {
        return oldItem.shortCompare(newItem);
    }
}
