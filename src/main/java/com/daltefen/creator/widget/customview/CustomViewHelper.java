package com.daltefen.creator.widget.customview;

/**
 * Held by RetailFragment, which only creates it; no member of it is called anywhere.
 */
public class CustomViewHelper {
}
