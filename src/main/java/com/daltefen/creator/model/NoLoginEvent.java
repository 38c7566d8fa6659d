package com.daltefen.creator.model;

/**
 * No fields; the type itself is the whole message.
 */
public class NoLoginEvent {
}
