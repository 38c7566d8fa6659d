package com.daltefen.creator.model;

import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;

import java.util.List;

/**
 * No constructor or setter in this class assigns goods.
 */
public class DistributionEvent2 {

    private List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goods;

    public List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> getGoods() {
        return goods;
    }
}
