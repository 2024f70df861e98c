/*
 * Pairs a date string with an integer income. The fields are package-private, so code in the same
 * package can reach them without the accessors, and toString prints both.
 */
package com.pelbelia.main.bean;

public class RecentlyMoneyBean {
    String date;
    int income;

    public String getDate() {
        return date;
    }

    public int getIncome() {
        return income;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    @Override
    public String toString() {
        return "RecentlyMoneyBean{" +
                "date='" + date + '\'' +
                ", income=" + income +
                '}';
    }
}
