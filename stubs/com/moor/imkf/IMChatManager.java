// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): the broadcast action of a new chat message.
package com.moor.imkf;

public class IMChatManager {
    public static final String NEW_MSG_ACTION = "com.moor.imkf.NEW_MSG";
}
