/*
 * Has no fields; FooterItemDelegate posts one on EventBus when its button is tapped.
 */
package com.daltefen.creator.event;

public class QuestionSubmitEvent {
}
