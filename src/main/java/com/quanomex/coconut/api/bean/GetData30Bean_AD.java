/*
 * Holds a parsed reply with a key and an info object holding an id, path, type and an untyped
 * value. Every member has a plain getter and setter, and toString nests from the outer bean into
 * the info.
 */
package com.quanomex.coconut.api.bean;

public class GetData30Bean_AD {

    /**
     * key and info mirror the two top-level JSON keys. info stays null when the reply lacks it.
     */
    private String key;
    private InfoBean info;

    @Override
    public String toString() {
        return "GetData30Bean_AD{" +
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

    /**
     * Static nested, so it is created without an outer instance.
     */
    public static class InfoBean {
        /**
         * id : 6
         * type : index
         * info : null
         */

        private String id;
        /**
         * path is not in the sample above. Unless something assigns it, it stays null.
         */
        private String path;
        private String type;
        /**
         * Declared as Object because the sample shows only null. The inner info is reached as
         * getInfo().getInfo() and is separate from the outer field of the same name.
         */
        private Object info;

        /**
         * Quotes the String fields and prints info through its own toString.
         */
        @Override
        public String toString() {
            return "InfoBean{" +
                    "id='" + id + '\'' +
                    ", path='" + path + '\'' +
                    ", type='" + type + '\'' +
                    ", info=" + info +
                    '}';
        }

        public String getId() {
            return id;
        }

        public Object getInfo() {
            return info;
        }

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(Object info) {
            this.info = info;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
