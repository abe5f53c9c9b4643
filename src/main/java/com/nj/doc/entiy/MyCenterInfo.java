/*
 * Serializable holder for three summary figures, totalIncome, totalReceivingNum and patientsNum,
 * each kept as a String exactly as set.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

public class MyCenterInfo implements Serializable{

    private static final long serialVersionUID = -6787874299117837994L;

    /**
     * No parsing or defaulting is done: a getter returns null for a figure never set.
     */
    private String totalIncome;
	private String totalReceivingNum;
	private String patientsNum;
	public String getPatientsNum() {
		return patientsNum;
	}
	public void setPatientsNum(String patientsNum) {
		this.patientsNum = patientsNum;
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
