/*
 * Pairs a bet type with its total bet as two strings, with no parsing or validation. The
 * no-argument constructor leaves both null until the setters fill them.
 */
package com.quanomex.coconut.bean;

public class SubmitOrdersLVDataBean {
     private String bet_type;
     private String total_bet;

     public SubmitOrdersLVDataBean() {
     }

     public SubmitOrdersLVDataBean(String bet_type, String total_bet) {
          this.bet_type = bet_type;
          this.total_bet = total_bet;
     }

     @Override
     public String toString() {
          // Both values print in single quotes, so a null field shows as 'null'.
          return "SubmitOrdersLVDataBean{" +
                  "bet_type='" + bet_type + '\'' +
                  ", total_bet='" + total_bet + '\'' +
                  '}';
     }

     public String getBet_type() {
          return bet_type;
     }

     public String getTotal_bet() {
          return total_bet;
     }

     public void setBet_type(String bet_type) {
          this.bet_type = bet_type;
     }

     public void setTotal_bet(String total_bet) {
          this.total_bet = total_bet;
     }
}
