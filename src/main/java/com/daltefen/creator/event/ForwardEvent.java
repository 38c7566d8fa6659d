package com.daltefen.creator.event;

import com.daltefen.creator.bean.FriendCircleMaterBean;

/**
 * @Description:转发事件
 */

public class ForwardEvent {
    /**
     * Carries the item's position, the posting list's type and the item. All fields are public.
     */
    public int position;
    public int type;
    public FriendCircleMaterBean.ListBean.DataBean dataBean;

    public ForwardEvent(int position, int type, FriendCircleMaterBean.ListBean.DataBean dataBean) {
        this.position = position;
        this.type = type;
        this.dataBean = dataBean;
    }
}
