/*
 * Single-field holder; msgIncomeBean stays null until set, so readers check it before use.
 */
package com.garrovia.chat.common.net.entity;

/** What the app keeps on its own copy of a message (the IM local custom data): the reply income state. */
public class LocalCustomBean {
    private MessageIncomeBean msgIncomeBean;

    public MessageIncomeBean getMsgIncomeBean() {
        return msgIncomeBean;
    }

    public void setMsgIncomeBean(MessageIncomeBean msgIncomeBean) {
        this.msgIncomeBean = msgIncomeBean;
    }
}
