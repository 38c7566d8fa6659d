/*
 * Each province holds its name and its cities, and each city holds its name and a list of area
 * names. The three nested levels give province, city and area.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * One province of the local province/city/area data file, parsed with Gson.
 */
public class JsonBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {

        private String name;
        /**
         * Plain strings; areas have no further level.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
