/*
 * A row model for one time_period with a price, a selected flag, an int isOn and a detailId. The
 * constructor sets all of them together, and the setters can change them.
 */
package com.daltefen.creator.bean;

public class PlaceBookingDetailInfo {

    private String time_period;

    private boolean isSelected;

    /**
     * The price is a whole-number long, so any fractional part must be scaled away before it is
     * stored.
     */
    private long price;

    /**
     * An int, not a boolean, so any int value is accepted; nothing here limits it to two states.
     */
    private int isOn;

    private int detailId;

    public PlaceBookingDetailInfo(String time_period, long price, boolean isSelected ,int isOn,int detailId){
        this.time_period = time_period;
        this.price = price;
        this.isSelected = isSelected;
        this.isOn = isOn;
        this.detailId = detailId;
    }

    public String getTime_period() {
        return time_period;
    }

    public void setTime_period(String time_period) {
        this.time_period = time_period;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getIsOn() {
        return isOn;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }
}
