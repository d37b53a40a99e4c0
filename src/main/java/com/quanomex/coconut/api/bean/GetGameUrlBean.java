/*
 * Holds a code and message plus a url and several settings, all as strings. Flags such as if_btn,
 * if_call, status_bar and screen_rotation are kept as text, so callers compare strings rather than
 * booleans. Nothing is checked or derived, and unset fields stay null.
 */
package com.quanomex.coconut.api.bean;

public class GetGameUrlBean {

    private String code;
    private String message;
    private String url;
    private String screen;
    /**
     * if_btn and if_call are Strings, so a check like "1".equals(getIf_btn()) handles a null value
     * without throwing, while getIf_btn().equals("1") throws when it is null.
     */
    private String if_btn;
    private String if_call;
    private String logout_url;
    private String status_bar;
    private String screen_rotation;

    @Override
    public String toString() {
        // Every field is quoted, with null shown as 'null'. For example, a bean with only code "0"
        // prints GetGameUrlBean{code='0', message='null', url='null', ...} through to
        // screen_rotation='null'.
        return "GetGameUrlBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                ", screen='" + screen + '\'' +
                ", if_btn='" + if_btn + '\'' +
                ", if_call='" + if_call + '\'' +
                ", logout_url='" + logout_url + '\'' +
                ", status_bar='" + status_bar + '\'' +
                ", screen_rotation='" + screen_rotation + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getIf_btn() {
        return if_btn;
    }

    public String getIf_call() {
        return if_call;
    }

    public String getLogout_url() {
        return logout_url;
    }

    public String getMessage() {
        return message;
    }

    public String getScreen() {
        return screen;
    }

    public String getScreen_rotation() {
        return screen_rotation;
    }

    public String getStatus_bar() {
        return status_bar;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIf_btn(String if_btn) {
        this.if_btn = if_btn;
    }

    public void setIf_call(String if_call) {
        this.if_call = if_call;
    }

    public void setLogout_url(String logout_url) {
        this.logout_url = logout_url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setScreen_rotation(String screen_rotation) {
        this.screen_rotation = screen_rotation;
    }

    public void setStatus_bar(String status_bar) {
        this.status_bar = status_bar;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
