/*
 * Holds a keyed payload whose info carries a display_status string and a list of game entries. The
 * list's element type is GetData30Bean_AG.InfoBean, so entries share that class's six string
 * fields and its toString output. A nested ListBean with the same fields is declared here, but the
 * list field uses the AG class.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class GetData30Bean_TG {

    private String key;
    private InfoBean info;

    @Override
    public String toString() {
        return "GetData30Bean_TG{" +
                "key='" + key + '\'' +
                ", info=" + info +
                '}';
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static class InfoBean {

        private String display_status;
        /**
         * Because the element type is GetData30Bean_AG.InfoBean, a ListBean instance cannot be
         * added to this list despite having the same fields. Changing AG's InfoBean changes what
         * this list holds.
         */
        private List<GetData30Bean_AG.InfoBean> list;

        @Override
        public String toString() {
            // Elements print with the "InfoBean{" prefix from GetData30Bean_AG, not "ListBean{".
            return "InfoBean{" +
                    "display_status='" + display_status + '\'' +
                    ", list=" + list +
                    '}';
        }

        public String getDisplay_status() {
            return display_status;
        }

        public List<GetData30Bean_AG.InfoBean> getList() {
            return list;
        }

        public void setDisplay_status(String display_status) {
            this.display_status = display_status;
        }

        public void setList(List<GetData30Bean_AG.InfoBean> list) {
            this.list = list;
        }

        /**
         * Its fields match GetData30Bean_AG.InfoBean one for one, but it is a distinct type. Its
         * toString starts with "ListBean{".
         */
        public static class ListBean {

            private String game_id;
            private String game_name;
            private String game_img;
            private String type;
            private String remark;
            /**
             * game_info is a plain string, with no structure parsed from it.
             */
            private String game_info;

            @Override
            public String toString() {
                return "ListBean{" +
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
}
