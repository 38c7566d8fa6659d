package com.daltefen.creator.bean;

/**
 * Response of the complaint submission; callers only check that the request succeeded.
 */
public class ComplaintBean {
}
