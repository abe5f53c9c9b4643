/*
 * Serializable profile of a doctor account: login and contact fields, merchant and department,
 * profile texts, certificate numbers and image paths, plus several int codes. Each String getter
 * maps both null and the exact text "null" to an empty string, so callers can show or join values
 * without null checks, while each setter stores its argument unchanged.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

public class DocInfo implements Serializable
{
private String role;
	private static final long serialVersionUID = -8505999325606795225L;

	private String id;
	private String mobile; // 手机号
	private String password; // 密码
	private String name; // 姓名
	private int sex; // 性别
	private String merchantId;
	private String merchantName;
	private String departmentId;
	private String departmentName;
	private String description;
	private String title;
	private String titleName;
	private String headImage;
	private String email;
	private String achieve;
	private String summary;
	private String goodat;
	private String age;
	private String idcard;
	/**
	 * Kept as a String here, so getBalance returns text, "" when absent, rather than a number;
	 * DocIncome holds its balance as a double.
	 */
	private String balance;
	/**
	 * The int fields such as jifen get no substitution: they come back as stored, and a value
	 * never set reads as 0, which a caller cannot tell from a real zero.
	 */
	private int jifen;
	
	/**
	 * No range check is made on workState; any int set is returned unchanged.
	 */
	private int workState;

	/**
	 * Both image fields read back as "" when unset, so a caller testing whether one is present
	 * should check the getter result with isEmpty(), not against null.
	 */
	private String idcardFrontImage;
	private String idcardBlankImage;

private int state;

	private String doctorCertPath;

	private String engageCertPath;
	
	private String engageCertNo;
	
	private String doctorCertNo;
	
	private int flag;
	
	private String roleName;

	public String getId()
	{
		// Worked cases: id null gives "", id "null" gives "", id "D01" gives "D01". The test is
		// case-sensitive and exact, so "NULL" or " null" come back unchanged.
		return id != null?(!id.equals("null") ? id : "") : "";
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getMobile()
	{
		return mobile != null?(!mobile.equals("null") ? mobile : "") : "";
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getPassword()
	{
		// A password never set gives "", the same result as one explicitly set to "" or "null".
		return password != null?(!password.equals("null") ? password : "") : "";
	}

	public void setPassword(String password)
	{
		// Passing null is allowed; the field keeps null and getPassword later reports "".
		this.password = password;
	}

	public String getName()
	{
		return name != null?(!name.equals("null") ? name : "") : "";
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public String getDepartmentId()
	{
		return departmentId != null?(!departmentId.equals("null") ? departmentId : "") : "";
	}

	public void setDepartmentId(String departmentId)
	{
		this.departmentId = departmentId;
	}

	public String getRole()
	{
		return role != null?(!role.equals("null") ? role : "") : "";
	}

	public void setRole(String role)
	{
		this.role = role;
	}

	public String getTitle()
	{
		return title != null?(!title.equals("null") ? title : "") : "";
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitleName()
	{
		return titleName != null?(!titleName.equals("null") ? titleName : "") : "";
	}

	public void setTitleName(String titleName)
	{
		this.titleName = titleName;
	}

	public String getHeadImage()
	{
		return headImage != null?(!headImage.equals("null") ? headImage : "") : "";
	}

	public void setHeadImage(String headImage)
	{
		this.headImage = headImage;
	}

	public String getEmail()
	{
		return email != null?(!email.equals("null") ? email : "") : "";
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getMerchantId()
	{
		return merchantId != null?(!merchantId.equals("null") ? merchantId : "") : "";
	}

	public void setMerchantId(String merchantId)
	{
		this.merchantId = merchantId;
	}

	public String getDescription()
	{
		return description != null?(!description.equals("null") ? description: "") : "";
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getSummary()
	{
		return summary != null?(!summary.equals("null") ? summary: "") : "";
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	public String getAchieve()
	{
		return achieve != null?(!achieve.equals("null") ? achieve: "") : "";
	}

	public void setAchieve(String achieve)
	{
		this.achieve = achieve;
	}

	public String getGoodat()
	{
		return goodat != null?(!goodat.equals("null") ? goodat: "") : "";
	}

	public void setGoodat(String goodat)
	{
		this.goodat = goodat;
	}

	public String getAge()
	{
		return age != null?(!age.equals("null") ? age: "") : "";
	}

	public void setAge(String age)
	{
		this.age = age;
	}
	// 身份证号
	public String getIdcard()
	{
		// An empty result cannot tell a missing number from one set to the text "null".
		return idcard != null?(!idcard.equals("null") ? idcard: "") : "";
	}
	// 身份证号
	public void setIdcard(String idcard)
	{
		this.idcard = idcard;
	}

	public String getDepartmentName()
	{
		return departmentName != null?(!departmentName.equals("null") ? departmentName: "") : "";
	}

	public void setDepartmentName(String departmentName)
	{
		this.departmentName = departmentName;
	}

	public String getMerchantName()
	{
		return merchantName != null?(!merchantName.equals("null") ? merchantName: "") : "";
	}

	public void setMerchantName(String merchantName)
	{
		this.merchantName = merchantName;
	}

	public String getBalance()
	{
		return balance != null?(!balance.equals("null") ? balance: "") : "";
	}

	public void setBalance(String balance)
	{
		this.balance = balance;
	}

	public int getJifen()
	{
		return jifen;
	}

	public void setJifen(int jifen)
	{
		this.jifen = jifen;
	}

	public int getWorkState()
	{
		return workState;
	}

	public void setWorkState(int workState)
	{
		this.workState = workState;
	}   
    

	public String getDoctorCertNo()
	{
		// The two certificate numbers and two certificate paths are four separate fields, each
		// normalized on its own, so one can be "" while another is set.
		return doctorCertNo != null?(!doctorCertNo.equals("null") ? doctorCertNo: "") : "";
	}
    
	public void setDoctorCertNo(String doctorCertNo)
	{
		this.doctorCertNo = doctorCertNo;
	}
    
	public String getEngageCertNo()
	{
		return engageCertNo != null?(!engageCertNo.equals("null") ? engageCertNo: "") : "";
	}

	public void setEngageCertNo(String engageCertNo)
	{
		this.engageCertNo = engageCertNo;
	}
    
	public String getEngageCertPath()
	{
		return engageCertPath != null?(!engageCertPath.equals("null") ? engageCertPath: "") : "";
	}

	public void setEngageCertPath(String engageCertPath)
	{
		this.engageCertPath = engageCertPath;
	}
	
	public String getDoctorCertPath()
	{
		return doctorCertPath != null?(!doctorCertPath.equals("null") ? doctorCertPath: "") : "";
	}
    
	public void setDoctorCertPath(String doctorCertPath)
	{
		this.doctorCertPath = doctorCertPath;
	}
	
	
	
	public String getIdcardFrontImage()
	{
		return idcardFrontImage != null?(!idcardFrontImage.equals("null") ? idcardFrontImage: "") : "";
	}

	public void setIdcardFrontImage(String idcardFrontImage)
	{
		this.idcardFrontImage = idcardFrontImage;
	}
	
	public String getIdcardBlankImage()
	{
		return idcardBlankImage != null?(!idcardBlankImage.equals("null") ? idcardBlankImage: "") : "";
	}
    
	public void setIdcardBlankImage(String idcardBlankImage)
	{
		this.idcardBlankImage = idcardBlankImage;
	}

	/**
	 * getFlag and getState return the raw int, with none of the String getters' substitution.
	 */
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	public String getRoleName()
	{
		// roleName gets the same mapping as role, but this class does not keep the two fields in
		// step.
		return roleName != null?(!roleName.equals("null") ? roleName: "") : "";
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}    
    
}
