package com.daltefen.creator.config;

public class AppFlags {
    /**
     * Goods id whose detail opens ActAStoreGoodsDetailActivity; -1 means nothing is selected.
     */
    public static int selectedIndex = -1;
    public static boolean isUsualUser = true;

    /**
     * Set when the goods shown was already bought, so it cannot be bought again.
     */
    public static boolean enabled;
}
