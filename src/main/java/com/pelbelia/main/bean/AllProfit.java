/*
 * Holds five integer figures (rmbLevel, teacherId, totalProfit, todayProfit, money), each with a
 * plain getter and setter and no validation or derived values. The implicit no-argument
 * constructor leaves every field at 0 until a setter runs, so an unfilled instance reads as zero
 * and cannot be told apart from one explicitly set to zero.
 */
package com.pelbelia.main.bean;

public class AllProfit {
    private int rmbLevel;
    private int teacherId;
    private int totalProfit;
    private int todayProfit;
    private int money;

    public int getMoney() {
        return money;
    }

    public int getRmbLevel() {
        return rmbLevel;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getTodayProfit() {
        return todayProfit;
    }

    public int getTotalProfit() {
        return totalProfit;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRmbLevel(int rmbLevel) {
        this.rmbLevel = rmbLevel;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTodayProfit(int todayProfit) {
        this.todayProfit = todayProfit;
    }

    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }
}
