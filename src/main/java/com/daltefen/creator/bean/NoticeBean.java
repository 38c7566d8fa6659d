package com.daltefen.creator.bean;

/**
 * Response of the notice popup request; no caller reads a field.
 */
public class NoticeBean {
}
