/*
 * Holds one int, is_paid, which reads 0 until setIs_paid is called.
 */
package com.daltefen.creator.bean;

public class YibaoPostBean {

    private int is_paid;

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

}
