/*
 * Gives a typed view of tracking data: lastResult wraps a list of DataBean entries, each a context
 * text with an ftime text. Because ftime is kept as a string, sorting by time needs parsing. The
 * list keeps the order it was filled in.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Tracking JSON kept in an order's data_content; lastResult.data holds the timeline entries. */
public class LogisticsDataAnalysisBean {

    private LastResultBean lastResult;

    public LastResultBean getLastResult() {
        return lastResult;
    }

    public static class LastResultBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String context;
            private String ftime;

            public String getContext() {
                return context;
            }

            public String getFtime() {
                return ftime;
            }
        }
    }
}
