package com.valbelia.stretchit.app.activities.trainings;

import androidx.recyclerview.widget.w_2;

import com.valbelia.stretchit.datasource.TrainingItem;

import lg.c_2;

/**
 * Decides row identity with shortCompare and row content with longCompare. Contents are only
 * compared for pairs already judged the same item.
 */
final class TrainingsDiffUtil extends w_2 {

    public static final TrainingsDiffUtil INSTANCE = new TrainingsDiffUtil();

    private TrainingsDiffUtil() {
    }

    public boolean areContentsTheSame(TrainingItem oldItem, TrainingItem newItem) {
        c_2.w(oldItem, "oldItem");
        c_2.w(newItem, "newItem");
        return oldItem.longCompare(newItem);
    }

    public boolean areItemsTheSame(TrainingItem oldItem, TrainingItem newItem) {
        c_2.w(oldItem, "oldItem");
        c_2.w(newItem, "newItem");
        return oldItem.shortCompare(newItem);
    }

    /**
     * These bridges cast blindly, so only TrainingItem lists may be submitted.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((TrainingItem) oldItem, (TrainingItem) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((TrainingItem) oldItem, (TrainingItem) newItem);
    }
}
