package com.daltefen.creator.event;

/**
 * Carries the id of the room tapped in the room list, fixed at construction.
 */
public class AgreePlacePriceEvent {
    private int roomId;

    public AgreePlacePriceEvent(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId(){
        return roomId;
    }
}
