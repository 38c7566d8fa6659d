package com.daltefen.creator.bean;

import java.util.List;

/**
 * Response of the monthly arrangement request: the dates (yyyy-MM-dd) that have slots.
 */
public class GetMeetingroomArrangeMonthInfo {

    private boolean status;
    private String error_msg;
    /**
     * These are plain strings, not dates, so parse them before comparing by day.
     */
    private List<String> list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<String> getList() {
        return list;
    }
}
