package com.daltefen.creator.event;

import com.daltefen.creator.bean.FriendCircleMaterialTopBean;

import java.util.List;

/**
 * A material type picked from the type list, by name and category id. No constructor assigns
 * typeList, so getTypeList returns null for every event posted.
 */
public class MaterialTypeEvent {

    private String name;
    /**
     * catId is an int, but UploadBeans takes cat_id as a String, so it must be converted when
     * building a request.
     */
    private int catId;
    private List<FriendCircleMaterialTopBean.ListBean> typeList;

    public MaterialTypeEvent(String name, int catId) {
        this.name = name;
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public int getCatId() {
        return catId;
    }

    public List<FriendCircleMaterialTopBean.ListBean> getTypeList() {
        return typeList;
    }
}
