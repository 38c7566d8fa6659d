/*
 * Has no fields or methods; only the type itself tells receivers anything.
 */
package com.daltefen.creator.event;

public class NoLoginEvent {
}
