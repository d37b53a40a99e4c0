/*
 * Carries a code, a message, an int ident and a username, each read and written through a plain
 * accessor with no logic.
 */
package com.quanomex.coconut.api.bean;

public class ResultBean {

    private String code;
    private String message;

    public int getIdent() {
        return ident;
    }

    public void setIdent(int ident) {
        this.ident = ident;
    }

    /**
     * A primitive, so it reads 0 until setIdent is called and cannot show that it is absent.
     */
    private int ident;



    /**
     * Shows only code and message. ident and username never appear in the text.
     */
    @Override
    public String toString() {
        return "ResultBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public String getUsername() {
        return username;
    }

    private String username;

    public void setUsername(String username) {
        this.username = username;
    }


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
