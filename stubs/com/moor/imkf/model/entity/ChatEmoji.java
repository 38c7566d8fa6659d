// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): one emoji: drawable id, the character it stands
// for and its face (file) name.
package com.moor.imkf.model.entity;

public class ChatEmoji {
    private int id;
    private String character;
    private String faceName;

    public void setId(int id) {
        this.id = id;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
