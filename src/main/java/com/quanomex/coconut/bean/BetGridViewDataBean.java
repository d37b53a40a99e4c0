/*
 * Pairs an integer number with an integer background flag; both are stored as given and default to
 * zero after the no-argument constructor.
 */
package com.quanomex.coconut.bean;

public class BetGridViewDataBean {
    private int number;
    private int flag_item_bg;

    public BetGridViewDataBean() {
    }

    public BetGridViewDataBean(int number, int flag_item_bg) {
        this.number = number;
        this.flag_item_bg = flag_item_bg;
    }

    @Override
    public String toString() {
        // Both values print unquoted because both fields are ints.
        return "BetGridViewDataBean{" +
                "number=" + number +
                ", flag_item_bg=" + flag_item_bg +
                '}';
    }

    public int getFlag_item_bg() {
        return flag_item_bg;
    }

    public int getNumber() {
        return number;
    }

    public void setFlag_item_bg(int flag_item_bg) {
        this.flag_item_bg = flag_item_bg;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
