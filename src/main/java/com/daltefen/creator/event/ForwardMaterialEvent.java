package com.daltefen.creator.event;

import com.daltefen.creator.bean.UploadMaterialListBean;

/**
 * An action on one material: action is the button label ("一键转发" or "重新编辑"), currTab the
 * tab that posted it. All fields are public.
 */
public class ForwardMaterialEvent {
    public UploadMaterialListBean.ListBean.DataBean material;
    public int adapterType;
    public int currTab;
    public String action;

    /**
     * Fields are stored without copying, so material is the same object the poster holds.
     */
    public ForwardMaterialEvent(UploadMaterialListBean.ListBean.DataBean material, int adapterType, int currTab, String action) {
        this.material = material;
        this.adapterType = adapterType;
        this.currTab = currTab;
        this.action = action;
    }
}
