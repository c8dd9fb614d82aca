package com.alvimex.library.base.mvp;

/**
 * A message for a screen's message hook: a code that says what it is and the object it carries.
 */
public class EventBusMessage {

    private final int msgCode;
    private final Object object;

    public EventBusMessage(int msgCode, Object object) {
        this.msgCode = msgCode;
        this.object = object;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public Object getObject() {
        return object;
    }
}
