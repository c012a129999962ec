/*
 * Holds a single system-message id as an int, which stays zero until set.
 */
package com.evnovo.usercenter.bean;

public class SysMsgRead {

    private int sysMsgId;

    public int getSysMsgId() {
        return sysMsgId;
    }

    public void setSysMsgId(int sysMsgId) {
        this.sysMsgId = sysMsgId;
    }
}
