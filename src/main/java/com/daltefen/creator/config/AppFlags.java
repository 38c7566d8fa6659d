package com.daltefen.creator.config;

public class AppFlags {
    /**
     * -1 means nothing is selected.
     */
    public static int iSelected = -1;
    public static boolean isUsualUser = true;

    /**
     * Goods id whose detail opens ActAStoreGoodsDetailActivity; -1 means none.
     */
    public static int selectedIndex = -1;

    /**
     * Set when the goods shown was already bought, so it cannot be bought again.
     */
    public static boolean enabled;
}
