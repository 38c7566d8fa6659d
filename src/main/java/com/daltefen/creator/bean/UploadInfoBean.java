/*
 * Eight public String fields and no methods. Sizes such as total_size and part_size are text, so
 * they need parsing before any arithmetic.
 */
package com.daltefen.creator.bean;

public class UploadInfoBean {

    public String filename;
    public String file_type;
    public String total_size;
    public String part_size;
    public String file_path;
    public String upload_setting;
    public String file_id;
    public String upload_type;
}
