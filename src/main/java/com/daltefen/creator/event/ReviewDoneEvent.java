/*
 * An empty class whose instances carry nothing beyond their type.
 */
package com.daltefen.creator.event;

public class ReviewDoneEvent {
}
