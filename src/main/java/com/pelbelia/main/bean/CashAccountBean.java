/*
 * Plain data holder for one withdrawal account: its id, its numeric type and the holder's name,
 * read and written only through getters and setters.
 */
package com.pelbelia.main.bean;

/**
 * A bound withdrawal account: type 1 Alipay, 2 WeChat.
 */
public class CashAccountBean {
    private String id;
    /**
     * Stored as given. Nothing here checks that it is 1 or 2.
     */
    private int type;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
