/*
 * Holds one entry's resource id, price, name and qualification flag, all set by the constructor.
 * The id field is named mResId but is read and written through getResId and setResId.
 */
package com.daltefen.creator.bean;

public class PromotionSuitBean {
    private int mResId;
    /**
     * A double, so decimal amounts may not be exact and sums can drift by small rounding errors.
     */
    private double price;
    private String name;
    private boolean isQualification;

    public PromotionSuitBean(int resid,double price,String name,boolean isQualification){
        mResId = resid;
        this.price = price;
        this.name = name;
        this.isQualification = isQualification;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isQualification() {
        return isQualification;
    }

    public void setQualification(boolean qualification) {
        isQualification = qualification;
    }
}
