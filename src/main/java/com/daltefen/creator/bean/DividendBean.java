/*
 * A plain data holder for a reply made of a success flag, an error message and code, one nested
 * DataBean record and an untyped list. It has no logic of its own. Each private field is read and
 * written only through its paired getter and setter, and no order of calls is needed. Fields left
 * unset keep Java defaults: status reads false; error_msg, error_code, data and list read null;
 * and every int in DataBean reads 0.
 */
package com.daltefen.creator.bean;

import java.util.List;

public class DividendBean {

    /**
     * A primitive boolean, so a bean whose status was never set reports false, the same as an
     * explicit false. Callers cannot tell the two apart from this field alone.
     */
    private boolean status;
    private String error_msg;
    private String error_code;
    /**
     * A single nested record rather than a list. It is null until setData is called, so callers
     * reading its fields must check it first.
     */
    private DataBean data;
    /**
     * The wildcard type lets any list be stored. Code reading it gets the elements only as Object
     * and cannot add anything but null through this reference.
     */
    private List<?> list;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * A static nested class, so it can be created without an outer DividendBean instance. It
     * groups id and level with month, year and difference ints for the self_, first_ and second_
     * prefixes, plus five date or time strings.
     */
    public static class DataBean {

        /**
         * All counts are int, so they cannot hold values above 2147483647. An unset count reads 0,
         * which looks the same as a real zero.
         */
        private int id;
        private int level;
        private int self_integral_month;
        private int first_integral_month;
        private int second_integral_month;
        private int self_integral_year;
        private int first_integral_year;
        private int second_integral_year;
        /**
         * The difference fields are stored exactly as given. Nothing here computes them from the
         * month or year fields, so they can disagree with those fields.
         */
        private int self_integral_difference;
        private int first_integral_difference;
        private int second_integral_difference;
        private int valid_integral_difference;
        private int level_difference;
        /**
         * Dates and times are kept as raw strings, with no parsing or format check. Any comparison
         * or arithmetic must parse them first, and unset ones are null.
         */
        private String month_balance_date;
        private String year_balance_date;
        private String send_time;
        private String accounts_time;
        private String year_accounts_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getSelf_integral_month() {
            return self_integral_month;
        }

        public void setSelf_integral_month(int self_integral_month) {
            this.self_integral_month = self_integral_month;
        }

        public int getFirst_integral_month() {
            return first_integral_month;
        }

        public void setFirst_integral_month(int first_integral_month) {
            this.first_integral_month = first_integral_month;
        }

        public int getSecond_integral_month() {
            return second_integral_month;
        }

        public void setSecond_integral_month(int second_integral_month) {
            this.second_integral_month = second_integral_month;
        }

        public int getSelf_integral_year() {
            return self_integral_year;
        }

        public void setSelf_integral_year(int self_integral_year) {
            this.self_integral_year = self_integral_year;
        }

        public int getFirst_integral_year() {
            return first_integral_year;
        }

        public void setFirst_integral_year(int first_integral_year) {
            this.first_integral_year = first_integral_year;
        }

        public int getSecond_integral_year() {
            return second_integral_year;
        }

        public void setSecond_integral_year(int second_integral_year) {
            this.second_integral_year = second_integral_year;
        }

        public int getSelf_integral_difference() {
            return self_integral_difference;
        }

        public void setSelf_integral_difference(int self_integral_difference) {
            this.self_integral_difference = self_integral_difference;
        }

        public int getFirst_integral_difference() {
            return first_integral_difference;
        }

        public void setFirst_integral_difference(int first_integral_difference) {
            this.first_integral_difference = first_integral_difference;
        }

        public int getSecond_integral_difference() {
            return second_integral_difference;
        }

        public void setSecond_integral_difference(int second_integral_difference) {
            this.second_integral_difference = second_integral_difference;
        }

        public int getValid_integral_difference() {
            return valid_integral_difference;
        }

        public void setValid_integral_difference(int valid_integral_difference) {
            this.valid_integral_difference = valid_integral_difference;
        }

        public int getLevel_difference() {
            return level_difference;
        }

        public void setLevel_difference(int level_difference) {
            this.level_difference = level_difference;
        }

        public String getMonth_balance_date() {
            return month_balance_date;
        }

        public void setMonth_balance_date(String month_balance_date) {
            this.month_balance_date = month_balance_date;
        }

        public String getYear_balance_date() {
            return year_balance_date;
        }

        public void setYear_balance_date(String year_balance_date) {
            this.year_balance_date = year_balance_date;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getAccounts_time() {
            return accounts_time;
        }

        public void setAccounts_time(String accounts_time) {
            this.accounts_time = accounts_time;
        }

        public String getYear_accounts_time() {
            return year_accounts_time;
        }

        public void setYear_accounts_time(String year_accounts_time) {
            this.year_accounts_time = year_accounts_time;
        }
    }
}
