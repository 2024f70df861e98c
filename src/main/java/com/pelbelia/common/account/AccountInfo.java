package com.pelbelia.common.account;

/**
 * An account the user authorised: its display name and its account id.
 */
public class AccountInfo {
    private final String name;
    /**
     * The account id; AccountPicker fills it with the WeChat openId.
     */
    private final String account;

    public AccountInfo(String name, String account) {
        this.name = name;
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
