/*
 * Wraps a code and a message around one DataBean, which holds three strings and a list of
 * LogInfoBean entries. LogInfoBean is the only class in the file that implements Serializable, so
 * its entries can be written with Java serialization on their own, while DataBean and
 * TransactionInfoBean cannot. toString nests from the outer object through DataBean into the list,
 * but it covers only some of LogInfoBean's fields.
 */
package com.quanomex.coconut.api.bean;

import java.io.Serializable;
import java.util.List;

public class TransactionInfoBean {

    /**
     * Placed before the fields it reads. For an object whose data was never set, it prints
     * data=null.
     */
    @Override
    public String toString() {
        return "TransactionInfoBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * The three strings are stored independently, and no code here relates or parses them.
         */
        private String bonus;
        private String wallet;
        private String available_cash;
        /**
         * Null until set, in which case toString shows log_info=null. An empty list shows
         * log_info=[].
         */
        private List<LogInfoBean> log_info;

        @Override
        public String toString() {
            return "DataBean{" +
                    "bonus='" + bonus + '\'' +
                    ", wallet='" + wallet + '\'' +
                    ", available_cash='" + available_cash + '\'' +
                    ", log_info=" + log_info +
                    '}';
        }

        public String getAvailable_cash() {
            return available_cash;
        }

        public String getBonus() {
            return bonus;
        }

        public List<LogInfoBean> getLog_info() {
            return log_info;
        }

        public String getWallet() {
            return wallet;
        }

        public void setAvailable_cash(String available_cash) {
            this.available_cash = available_cash;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setLog_info(List<LogInfoBean> log_info) {
            this.log_info = log_info;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        /**
         * Static nested, so serializing an entry does not pull in a DataBean, and every field is a
         * String or an int, both of which are serializable. Java derives the serialization id from
         * the class structure, so adding or removing fields makes entries written before the
         * change fail to deserialize.
         */
        public static class LogInfoBean  implements Serializable {

            @Override
            public String toString() {
                // Prints eleven of the fifteen fields and leaves out add_time, type, uid and
                // remark. The two int fields print unquoted.
                return "LogInfoBean{" +
                        "bet_time='" + bet_time + '\'' +
                        ", money='" + money + '\'' +
                        ", id='" + id + '\'' +
                        ", froms='" + froms + '\'' +
                        ", to='" + to + '\'' +
                        ", order_id='" + order_id + '\'' +
                        ", status='" + status + '\'' +
                        ", types='" + types + '\'' +
                        ", info='" + info + '\'' +
                        ", data_type=" + data_type +
                        ", transaction_type=" + transaction_type +
                        '}';
            }

            private String bet_time;
            private String money;
            private String add_time;
            private String id;
            private String froms;
            private String to;
            private String order_id;
            private String status;
            /**
             * Sits beside types, but the two are separate fields with separate accessors. Only
             * types is printed by toString.
             */
            private String type;
            private String types;
            private String info;
            private String uid;
            private String remark;
            /**
             * Both int fields default to 0 when never set, so 0 cannot be told apart from an unset
             * value.
             */
            private int data_type;
            private int transaction_type;

            public String getAdd_time() {
                return add_time;
            }

            public String getBet_time() {
                return bet_time;
            }

            public int getData_type() {
                return data_type;
            }

            public String getFroms() {
                return froms;
            }

            public String getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public String getMoney() {
                return money;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public String getTo() {
                return to;
            }

            public int getTransaction_type() {
                return transaction_type;
            }

            public String getType() {
                return type;
            }

            public String getTypes() {
                return types;
            }

            public String getUid() {
                return uid;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setBet_time(String bet_time) {
                this.bet_time = bet_time;
            }

            public void setData_type(int data_type) {
                this.data_type = data_type;
            }

            public void setFroms(String froms) {
                this.froms = froms;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public void setTransaction_type(int transaction_type) {
                this.transaction_type = transaction_type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypes(String types) {
                this.types = types;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
