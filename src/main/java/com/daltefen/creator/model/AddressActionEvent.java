package com.daltefen.creator.model;

import com.daltefen.creator.httplib.bean.LocationManage;

/**
 * The constructor maps position to startIndex and id to endIndex.
 */
public class AddressActionEvent {
    public LocationManage.ListBean location;
    public int startIndex;
    public int endIndex;


    public AddressActionEvent(LocationManage.ListBean item, int position, int id) {
        this.location = item;
        this.startIndex = position;
        this.endIndex = id;
    }
}
