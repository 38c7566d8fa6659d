/*
 * A row model for a list that mixes two kinds of row, told apart by viewType, plus a shared static
 * list filled with fixed rows when the class loads. The constructor sets every field at once, and
 * the setters can change them later. Rows with viewType 0 carry only the month text and empty
 * strings elsewhere, while rows with viewType 1 fill all four text values.
 */
package com.daltefen.creator.bean;

import java.util.ArrayList;
import java.util.List;

public class EarningDetailBean {

    /**
     * Public, static and non-final, so one list is shared by every user and any code may add,
     * remove or replace it. The static block fills it with six rows that alternate viewType 0 and
     * 1.
     */
    public static List<EarningDetailBean> MOCK_DATAS = new ArrayList<>();

    static {
        EarningDetailBean mMonth = new EarningDetailBean("4月", "", "", "", 0);
        MOCK_DATAS.add(mMonth);
        MOCK_DATAS.add(new EarningDetailBean("5月", "零售订单", "2018-04-12", "1500", 1));

        EarningDetailBean mMonth1 = new EarningDetailBean("4月", "", "", "", 0);
        MOCK_DATAS.add(mMonth1);
        MOCK_DATAS.add(new EarningDetailBean("5月", "零售订单", "2018-04-12", "1500", 1));

        EarningDetailBean mMonth2 = new EarningDetailBean("4月", "", "", "", 0);
        MOCK_DATAS.add(mMonth2);
        MOCK_DATAS.add(new EarningDetailBean("5月", "零售订单", "2018-04-12", "1500", 1));

    }

    public EarningDetailBean(String month, String orderType, String date, String money, int viewType) {
        this.month = month;
        this.orderType = orderType;
        this.date = date;
        this.money = money;
        this.viewType = viewType;
    }

    private String month;

    private String orderType;

    private String date;

    /**
     * The amount is kept as text, not a number, so sums or sorting need parsing first.
     */
    private String money;

    private int viewType;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
