/*
 * Holds the hot games reply: code, message and a list of DataBean entries. Each entry gives a
 * game's id, name and image reference as strings. Getters and setters only, with no checks.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Games listed on the hot games page.
 */
public class HotGameBean {

    private String code;
    private String message;
    /**
     * May be null or empty.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One game entry. game_img is kept as given, so a caller must handle null or empty before
     * loading an image.
     */
    public static class DataBean {

        private String game_id;
        private String game_name;
        private String game_img;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_img() {
            return game_img;
        }

        public void setGame_img(String game_img) {
            this.game_img = game_img;
        }
    }
}
