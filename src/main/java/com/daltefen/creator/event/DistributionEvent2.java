package com.daltefen.creator.event;

import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;

import java.util.List;

/**
 * No constructor or setter in this class assigns goodsList.
 */
public class DistributionEvent2 {

    private List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsList;

    public List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> getGoodsList() {
        return goodsList;
    }
}
