/*
 * Holds an issue string and four further strings as a mutable Serializable object; the constructor
 * copies them field by field, and they are exposed through getters and setters.
 */
package com.quanomex.coconut.bean;

import java.io.Serializable;

/**
 * 本类是：上期开奖号码的实体bean
 */
public class LastSessionInfoBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape.
     * Adding, removing or renaming fields makes previously serialized instances fail to
     * deserialize.
     */
    private String issue;
    private String A1;
    private String B2;
    private String C3;
    private String D4;

    public LastSessionInfoBean() {
    }

    /**
     * The lowercase parameters are assigned to the capitalized fields in the same order as they
     * are listed.
     */
    public LastSessionInfoBean(String issue, String a1, String b2, String c3, String d4) {
        this.issue = issue;
        A1 =a1;
        B2 =b2;
        C3 =c3;
        D4 =d4;
    }

    @Override
    public String toString() {
        return "LastSessionInfoBean{" +
                "issue='" + issue + '\'' +
                ", A1='" + A1 + '\'' +
                ", B2='" + B2 + '\'' +
                ", C3='" + C3 + '\'' +
                ", D4='" + D4 + '\'' +
                '}';
    }

    public String getA1() {
        return A1;
    }

    public String getB2() {
        return B2;
    }

    public String getC3() {
        return C3;
    }

    public String getD4() {
        return D4;
    }

    public String getIssue() {
        return issue;
    }

    public void setA1(String a1) {
        this.A1 = a1;
    }

    public void setB2(String b2) {
        B2 = b2;
    }

    public void setC3(String c3) {
        C3 = c3;
    }

    public void setD4(String d4) {
        D4 = d4;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
