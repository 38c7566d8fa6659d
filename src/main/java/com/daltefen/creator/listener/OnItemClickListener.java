package com.daltefen.creator.listener;

/**
 * A list item click by position. It is an IntListener, so it can be given to the adapters that
 * take one.
 */
public interface OnItemClickListener extends IntListener {
    void onItemClick(int position);

    /**
     * Adapters that take an IntListener call onValue, which passes the position through unchanged.
     */
    @Override
    default void onValue(int value) {
        onItemClick(value);
    }
}
