/*
 * Builds a four-level tree: ListBean provinces hold ChildrenBeanXX cities, which hold
 * ChildrenBeanX districts, which hold ChildrenBean streets. Each level has an int id and a name.
 * Only the city level implements IPickerViewData, so the picker library can show cities directly,
 * while the other levels expose their names through getName. Nothing here initializes any children
 * list, so code walking down the tree must check each level for null.
 */
package com.daltefen.creator.httplib.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/** Area tree for the address and city pickers: province, city, district, street. */
public class AreaDataBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private List<ChildrenBeanXX> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        /**
         * The picker shows whatever getPickerViewText returns, here the name; the id is kept for
         * the caller and is never displayed.
         */
        public static class ChildrenBeanXX implements IPickerViewData {

            private int id;
            private String name;
            private List<ChildrenBeanX> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            /**
             * The district level; its children are the street entries below.
             */
            public static class ChildrenBeanX {

                private int id;
                private String name;
                private List<ChildrenBean> children;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * The leaf level: it has no children list, so the tree ends here.
                 */
                public static class ChildrenBean {

                    private int id;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
