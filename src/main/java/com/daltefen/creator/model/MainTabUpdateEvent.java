/*
 * An empty event type; its class alone distinguishes it from others.
 */
package com.daltefen.creator.model;

public class MainTabUpdateEvent {
}
