package com.daltefen.creator.event;

/**
 * Posted when the delete icon of a picture in the upload grid is tapped, before the picture is
 * removed, so position is still its index in the list.
 */
public class DeletePicEvent {

    /**
     * The index is valid only until the list changes.
     */
    private int position;

    public DeletePicEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
