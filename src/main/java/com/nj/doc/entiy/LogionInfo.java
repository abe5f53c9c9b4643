/*
 * Serializable pair of a token string and a DocInfo userInfo; both are stored by reference and
 * default to null.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

public class LogionInfo implements Serializable
{

	private static final long serialVersionUID = -2827645258734088933L;
	String token;
	DocInfo userInfo;

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public DocInfo getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(DocInfo userInfo)
	{
		this.userInfo = userInfo;
	}

}
