/*
 * Maps a goods reply into DataBean, which holds title text plus four nested parts: banner images,
 * SKU prices, the shop card and recommended goods. Each collection getter returns null, not an
 * empty list, when its key is missing, so callers that iterate must check first. No value is
 * computed here; every getter returns its field as filled from the reply.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Goods detail: banner images, SKUs, the shop card and recommended goods. */
public class StoreOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goods_title;
        private String name;
        private String desc;
        private List<ImagesBean> images;
        private List<SkusBean> skus;
        private ShopInfoBean shop_info;
        private List<RecommendGoodsBean> recommend_goods;

        public String getGoods_title() {
            return goods_title;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public List<RecommendGoodsBean> getRecommend_goods() {
            return recommend_goods;
        }

        public static class ImagesBean {

            private String path;
            /**
             * is_default is an int flag, not a boolean; a missing key reads as 0, the same as an
             * explicit 0.
             */
            private int is_default;

            public String getPath() {
                return path;
            }

            public int getIs_default() {
                return is_default;
            }
        }

        public static class SkusBean {

            private int id;
            /**
             * Two independent prices per SKU; nothing here requires sale_price to stay below
             * market_price.
             */
            private int sale_price;
            private int market_price;

            public int getId() {
                return id;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getMarket_price() {
                return market_price;
            }
        }

        public static class ShopInfoBean {

            private String username;
            private String headimg;
            /**
             * A count sent by the server, not the length of recommend_goods.
             */
            private int goods_count;

            public String getUsername() {
                return username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public int getGoods_count() {
                return goods_count;
            }
        }

        /**
         * Same fields as ShopGoods.ListBean.DataBean but a separate type, so rows from the two
         * replies cannot share one list without conversion.
         */
        public static class RecommendGoodsBean {

            private int id;
            private String name;
            private String cover;
            private int sale_price;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getSale_price() {
                return sale_price;
            }
        }
    }
}
