package com.daltefen.creator.base;

/**
 * A screen that reacts to a failed request in onError. It is a Refreshable, so it can be given to
 * ErrorHandler, whose refresh (on 401) reaches onError.
 */
public interface BaseView extends Refreshable {
    void onError();

    /**
     * This default lets an implementer supply only onError and still be a Refreshable.
     */
    @Override
    default void refresh() {
        onError();
    }
}
