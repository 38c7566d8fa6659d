/*
 * Holds one public Status string, read and written directly; it is null until assigned.
 */
package com.daltefen.creator.bean;

public class FilesCloudBean {

    public String Status;


}
