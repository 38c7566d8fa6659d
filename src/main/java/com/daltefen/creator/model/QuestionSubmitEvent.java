package com.daltefen.creator.model;

/**
 * No fields. FooterItemDelegate creates a new one on each button click.
 */
public class QuestionSubmitEvent {
}
