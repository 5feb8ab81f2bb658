package com.galrera.copywriting_master.info;

/**
 * EventBus message: "toTool" opens the tool tab; type 1 means the background was changed.
 */
public class EventMsg {
    public String msg;
    /**
     * BreathingModePopup sets this to 1; MainActivity reads only msg.
     */
    public int type;

    public EventMsg(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
