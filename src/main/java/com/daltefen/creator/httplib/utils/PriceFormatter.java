/*
 * Turns a whole number of cents into a two-decimal yuan string through BigDecimal, so no floating
 * point rounding is involved.
 */
package com.daltefen.creator.httplib.utils;

import java.math.BigDecimal;

/**
 * Prices come from the API in cents (fen) and are shown in yuan with two decimals, without the
 * currency sign: 1999 gives "19.99", 100 gives "1.00".
 */
public class PriceFormatter {

    public static String format(long cents) {
        // Moving the point two places already gives a scale of 2, so setScale never rounds;
        // negative input keeps its sign, so -5 gives "-0.05".
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2).toPlainString();
    }
}
