package com.daltefen.creator.event;

import com.daltefen.creator.httplib.bean.LocationManage;

/**
 * action: 0 set as default, 1 edit, 2 delete, 3 pick; position is the row in the list.
 */
public class AddressActionEvent {
    public LocationManage.ListBean address;
    public int action;
    public int position;


    public AddressActionEvent(LocationManage.ListBean item, int action, int position) {
        this.address = item;
        this.action = action;
        this.position = position;
    }
}
