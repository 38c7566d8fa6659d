/*
 * Exposes a list of FriendCircleMaterialTopBean.ListBean through a getter; no constructor argument
 * or setter assigns it, so the field starts as null.
 */
package com.daltefen.creator.model;

import com.daltefen.creator.bean.FriendCircleMaterialTopBean;

import java.util.List;

public class TopicListHolder {
    private List<FriendCircleMaterialTopBean.ListBean> items;

    public List<FriendCircleMaterialTopBean.ListBean> getItems() {
        return items;
    }
}
