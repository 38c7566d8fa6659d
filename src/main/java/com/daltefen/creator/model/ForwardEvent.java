package com.daltefen.creator.model;

import com.daltefen.creator.bean.FriendCircleMaterBean;

/**
 * @Description:转发事件
 */

public class ForwardEvent {
    /**
     * Carries both list indices and the item. All fields are public and mutable.
     */
    public int groupPosition;
    public int childPosition;
    public FriendCircleMaterBean.ListBean.DataBean data;

    public ForwardEvent(int groupPosition, int childPosition, FriendCircleMaterBean.ListBean.DataBean data) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.data = data;
    }
}
