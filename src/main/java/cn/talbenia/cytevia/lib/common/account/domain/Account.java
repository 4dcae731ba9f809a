package cn.talbenia.cytevia.lib.common.account.domain;

import java.io.Serializable;

/**
 * The signed-in (or tourist) user, as the user-info and login responses carry it in "obj" and
 * AccountManager caches it. userType 207 marks a VIP; expiryTime is epoch milliseconds as text.
 */
public class Account implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String userId;
    private String loginName;
    private String login_name;
    private String name;
    private String nick;
    private String phone;
    private String email;
    private String headImg;
    private int userType;
    private String expiryTime;
    private String relType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getUserType() {
        return userType;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getRelType() {
        return relType;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    /**
     * An account is bound to a phone once the server gives it one.
     */
    public boolean isBindPhone() {
        return phone != null && !phone.isEmpty();
    }
}
