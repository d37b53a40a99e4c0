/*
 * Holds the six string values of one order to submit: prize, bet type, a bet extension, the bet
 * itself, amount and rand. All of them are kept as strings, including amount, so any numeric
 * formatting or checking happens wherever the values are built or read. The object is mutable and
 * has no serialization support of its own.
 */
package com.quanomex.coconut.bean;

public class OrdersSubmitBean {

     private String prize;
     private String bet_type;
     private String bet_extends;
     private String bet;
     private String amount;
     private String rand;

     public OrdersSubmitBean() {
     }

     /**
      * The parameter bet_extend lands in the field bet_extends. Arguments bind by position, so
      * prize must come first and rand last.
      */
     public OrdersSubmitBean(String prize, String bet_type, String bet_extend, String bet, String amount, String rand) {
          this.prize = prize;
          this.bet_type = bet_type;
          this.bet_extends = bet_extend;
          this.bet = bet;
          this.amount = amount;
          this.rand = rand;
     }

     @Override
     public String toString() {
          return "OrdersSubmitBean{" +
                  "prize='" + prize + '\'' +
                  ", bet_type='" + bet_type + '\'' +
                  ", bet_extends='" + bet_extends + '\'' +
                  ", bet='" + bet + '\'' +
                  ", amount='" + amount + '\'' +
                  ", rand='" + rand + '\'' +
                  '}';
     }

     public String getAmount() {
          return amount;
     }

     public String getBet() {
          return bet;
     }

     public String getBet_extends() {
          return bet_extends;
     }

     public String getBet_type() {
          return bet_type;
     }

     public String getPrize() {
          return prize;
     }

     public String getRand() {
          return rand;
     }

     public void setAmount(String amount) {
          this.amount = amount;
     }

     public void setBet(String bet) {
          this.bet = bet;
     }

     /**
      * This setter likewise takes bet_extend and writes bet_extends, the field that getBet_extends
      * returns.
      */
     public void setBet_extends(String bet_extend) {
          this.bet_extends = bet_extend;
     }

     public void setBet_type(String bet_type) {
          this.bet_type = bet_type;
     }

     public void setPrize(String prize) {
          this.prize = prize;
     }

     public void setRand(String rand) {
          this.rand = rand;
     }
}
