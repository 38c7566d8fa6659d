/*
 * Pairs a name with an int image id. The no-argument constructor leaves name null and typeImgId 0
 * until the setters are called.
 */
package com.daltefen.creator.bean;

public class ShareTypeInfo {

    private String name;
    private int typeImgId;

    public ShareTypeInfo() {
    }

    public ShareTypeInfo(String typeName, int typeImgId) {
        this.name = typeName;
        this.typeImgId = typeImgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String typeName) {
        this.name = typeName;
    }

    public int getTypeImgId() {
        return typeImgId;
    }

    public void setTypeImgId(int typeImgId) {
        this.typeImgId = typeImgId;
    }
}
