package com.garrovia.chat.common.net.entity;

/** The reply income of one received gold message (/tecent/getMessageIncome): incomeState 0 none, 1 waiting for a reply, 3 earned (income), 4 and 5 refunded; useCard 1 when a chat card paid it. */
public class MessageIncomeBean {
    private String customerMsgKey;
    private int incomeState;
    private String income;
    private int useCard;

    public String getCustomerMsgKey() {
        return customerMsgKey;
    }

    public void setCustomerMsgKey(String customerMsgKey) {
        this.customerMsgKey = customerMsgKey;
    }

    public int getIncomeState() {
        return incomeState;
    }

    public void setIncomeState(int incomeState) {
        this.incomeState = incomeState;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getUseCard() {
        return useCard;
    }

    public void setUseCard(int useCard) {
        this.useCard = useCard;
    }
}
