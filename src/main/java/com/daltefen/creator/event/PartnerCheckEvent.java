/*
 * Pairs a pass/fail flag with one PartnerCheckBean data item; the checked argument becomes the
 * public passed field.
 */
package com.daltefen.creator.event;

import com.daltefen.creator.httplib.bean.PartnerCheckBean;

public class PartnerCheckEvent {
    public boolean passed;
    public PartnerCheckBean.ListBean.DataBean data;


    public PartnerCheckEvent(boolean checked, PartnerCheckBean.ListBean.DataBean item) {
        this.passed = checked;
        this.data = item;
    }
}
