package com.symevik.kevenflyair.bean;

/**
 * The sign-in server's exchange: the auth code sent, and the profile and tokens of its reply's data.
 */
public class DYAuthToken {

    /**
     * Field names keep the JSON keys as they stand, because Gson reads and writes fields by name.
     * Renaming one drops that value from the exchange.
     */
    String code;
    String avatar;
    String nickname;
    String refresh_token;
    String expires_in;
    String open_id;

    public void setCode(String code) {
        this.code = code;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getOpen_id() {
        return open_id;
    }
}
