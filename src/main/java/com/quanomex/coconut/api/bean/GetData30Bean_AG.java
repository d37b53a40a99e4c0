/*
 * Holds a keyed list of game entries: the outer object pairs a key string with a list of InfoBean,
 * and each InfoBean carries six string fields describing one game. Values are stored exactly as
 * set, with no checks or derived values, so any field left unset stays null.
 * GetData30Bean_TG.InfoBean reuses this InfoBean as the element type of its list, so changes to
 * its fields reach that class too.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * AG平台列表
 */

public class GetData30Bean_AG {

    private String key;
    /**
     * getInfo and setInfo hand over the list reference itself, so adding to the list returned by
     * getInfo changes this bean's contents.
     */
    private List<InfoBean> info;

    @Override
    public String toString() {
        // The list prints through each element's InfoBean.toString, e.g. key "k" with one game
        // gives GetData30Bean_AG{key='k', info=[InfoBean{game_id='1', ...}]}; a null key prints as
        // key='null' and a null list as info=null.
        return "GetData30Bean_AG{" +
                "key='" + key + '\'' +
                ", info=" + info +
                '}';
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static class InfoBean {

        private String game_id;
        private String game_name;
        private String game_img;
        private String type;
        private String remark;
        private String game_info;

        @Override
        public String toString() {
            // Every field is wrapped in single quotes, so an unset field shows as 'null' rather
            // than being dropped.
            return "InfoBean{" +
                    "game_id='" + game_id + '\'' +
                    ", game_name='" + game_name + '\'' +
                    ", game_img='" + game_img + '\'' +
                    ", type='" + type + '\'' +
                    ", remark='" + remark + '\'' +
                    ", game_info='" + game_info + '\'' +
                    '}';
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_img() {
            return game_img;
        }

        public String getGame_info() {
            return game_info;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setGame_img(String game_img) {
            this.game_img = game_img;
        }

        public void setGame_info(String game_info) {
            this.game_info = game_info;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
