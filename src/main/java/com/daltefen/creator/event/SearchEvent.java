package com.daltefen.creator.event;

public class SearchEvent {
    private int type;
    private int categoryId;
    private String keyword;

    public SearchEvent(int type, int categoryId, String keyword) {
        this.type = type;
        this.categoryId = categoryId;
        this.keyword = keyword;
    }

    /**
     * This constructor leaves categoryId at 0, so it reads the same as an explicit zero.
     */
    public SearchEvent(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }


    public int getCategoryId() {
        return categoryId;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }
}
