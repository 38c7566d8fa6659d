/*
 * Declares nothing; an instance is told apart from others only by its type.
 */
package com.daltefen.creator.model;

public class RefreshEvent {

}
