/*
 * Serializable holder of money figures for a doctorId: balance, total income and cash-out as
 * doubles, plus an int gift count.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

public class DocIncome implements Serializable{

	private static final long serialVersionUID = -7536768432416103978L;
	/**
	 * The amounts are binary doubles, so sums and differences of them can carry small rounding
	 * error; giftNum reads 0 when never set.
	 */
	private double balance;
	private double totalIncome;
	private double cashOut;
	private String doctorId;
	private int giftNum;
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public double getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(double totalIncome) {
		this.totalIncome = totalIncome;
	}
	public double getCashOut() {
		return cashOut;
	}
	public void setCashOut(double cashOut) {
		this.cashOut = cashOut;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public int getGiftNum() {
		return giftNum;
	}
	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}
}
