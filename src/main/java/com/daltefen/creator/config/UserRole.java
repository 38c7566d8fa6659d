/*
 * Holds one static role number; isNotAgent is true for every role except 1.
 */
package com.daltefen.creator.config;

public class UserRole {

    private static int role;

    public static void setRole(int role) {
        UserRole.role = role;
    }

    public static boolean isNotAgent() {
        return role != 1;
    }
}
