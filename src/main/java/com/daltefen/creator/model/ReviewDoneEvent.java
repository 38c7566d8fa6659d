package com.daltefen.creator.model;

/**
 * Has no fields; the type alone is the signal.
 */
public class ReviewDoneEvent {
}
