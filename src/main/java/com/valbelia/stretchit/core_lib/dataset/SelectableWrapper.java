/*
 * Mutable pair of an item and a selected flag. Both can be replaced later, so every holder of the
 * same wrapper sees the other's changes.
 */
package com.valbelia.stretchit.core_lib.dataset;

public final class SelectableWrapper<T> {
    private T item;
    private boolean isSelected;

    /**
     * The flag comes first and the item second.
     */
    public SelectableWrapper(boolean isSelected, T item) {
        this.isSelected = isSelected;
        this.item = item;
    }

    public final T getItem() {
        return this.item;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setItem(T item) {
        this.item = item;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
