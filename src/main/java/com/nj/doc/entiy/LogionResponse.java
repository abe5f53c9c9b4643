/*
 * Response wrapper whose payload is one LogionInfo, giving the token and DocInfo through getData.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class LogionResponse extends BaseResponse
{

	private static final long serialVersionUID = 7149368244497089214L;
	LogionInfo data;

	public LogionInfo getData()
	{
		return data;
	}

	public void setData(LogionInfo data)
	{
		this.data = data;
	}

}
