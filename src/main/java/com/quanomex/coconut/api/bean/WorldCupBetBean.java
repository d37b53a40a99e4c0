/*
 * Holds one bet line as plain strings: contest, game and role ids, amount and odd, plus optional
 * display names and an int flag. Four constructors fill different subsets of the fields, and
 * getters and setters read and replace single fields. The class does no parsing, checking or
 * parceling.
 */
package com.quanomex.coconut.api.bean;

public class WorldCupBetBean {

    /**
     * contest_id is the only field that all four constructors take, so each instance starts with
     * it set.
     */
    private String contest_id;
    private String game_id;
    private String role_id;
    private String amount;
    private String odd;
    private String role_name;
    private String game_name;
    /**
     * Stays 0 unless the eight-argument constructor or setFlag_odds_change sets it.
     */
    private int flag_odds_change;

    /**
     * Leaves every other string null and flag_odds_change 0, so callers must fill the rest through
     * setters.
     */
    public WorldCupBetBean(String contest_id) {
        this.contest_id = contest_id;
    }

    /**
     * Sets the display names as well, but flag_odds_change stays 0.
     */
    public WorldCupBetBean(String contest_id, String game_id, String role_id, String amount, String odd,String role_name,String game_name) {
        this.contest_id = contest_id;
        this.game_id = game_id;
        this.role_id = role_id;
        this.amount = amount;
        this.odd = odd;
        this.role_name = role_name;
        this.game_name = game_name;
    }

    public WorldCupBetBean(String contest_id, String game_id, String role_id, String amount, String odd, String role_name, String game_name, int flag_odds_change) {
        this.contest_id = contest_id;
        this.game_id = game_id;
        this.role_id = role_id;
        this.amount = amount;
        this.odd = odd;
        this.role_name = role_name;
        this.game_name = game_name;
        this.flag_odds_change = flag_odds_change;
    }

    /**
     * Leaves role_name and game_name null and flag_odds_change 0.
     */
    public WorldCupBetBean(String contest_id, String game_id, String role_id, String amount, String odd) {
        this.contest_id = contest_id;
        this.game_id = game_id;
        this.role_id = role_id;
        this.amount = amount;
        this.odd = odd;
    }

    /**
     * Java string concatenation prints unset fields as "null", e.g. role_name='null' after the
     * five-argument constructor.
     */
    @Override
    public String toString() {
        return "WorldCupBetBean{" +
                "contest_id='" + contest_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", role_id='" + role_id + '\'' +
                ", amount='" + amount + '\'' +
                ", odd='" + odd + '\'' +
                ", role_name='" + role_name + '\'' +
                ", game_name='" + game_name + '\'' +
                ", flag_odds_change=" + flag_odds_change +
                '}';
    }

    public String getAmount() {
        return amount;
    }

    public String getContest_id() {
        return contest_id;
    }

    public int getFlag_odds_change() {
        return flag_odds_change;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getOdd() {
        return odd;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContest_id(String contest_id) {
        this.contest_id = contest_id;
    }

    public void setFlag_odds_change(int flag_odds_change) {
        this.flag_odds_change = flag_odds_change;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }
}
