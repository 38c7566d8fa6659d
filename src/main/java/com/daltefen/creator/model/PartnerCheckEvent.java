package com.daltefen.creator.model;

import com.daltefen.creator.httplib.bean.PartnerCheckBean;

/**
 * Pairs a check state with its partner item. Both fields are public.
 */
public class PartnerCheckEvent {
    public boolean checked;
    public PartnerCheckBean.ListBean.DataBean partner;


    public PartnerCheckEvent(boolean checked, PartnerCheckBean.ListBean.DataBean item) {
        this.checked = checked;
        this.partner = item;
    }
}
