package com.daltefen.creator.config;

public class AppFlags {
    /**
     * -1 means nothing is selected.
     */
    public static int iSelected = -1;
    public static boolean isUsualUser = true;
}
