/*
 * Serializable holder for curReceivingNum, curIncome, totalReceivingNum and totalIncome, all kept
 * as Strings exactly as set.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

public class DocReceiptInfo implements Serializable{

    private static final long serialVersionUID = -1567422166349066483L;

    /**
     * There is no null or "null" substitution here, unlike DocInfo: a figure never set reads as
     * null, and callers must parse before any arithmetic.
     */
    private String curReceivingNum;
	private String curIncome;
	private String totalReceivingNum;
	private String totalIncome;
	public String getCurReceivingNum() {
		return curReceivingNum;
	}
	public void setCurReceivingNum(String curReceivingNum) {
		this.curReceivingNum = curReceivingNum;
	}
	public String getCurIncome() {
		return curIncome;
	}
	public void setCurIncome(String curIncome) {
		this.curIncome = curIncome;
	}
	public String getTotalReceivingNum() {
		return totalReceivingNum;
	}
	public void setTotalReceivingNum(String totalReceivingNum) {
		this.totalReceivingNum = totalReceivingNum;
	}
	public String getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

}
