/*
 * Response wrapper whose payload is one MyCenterInfo, null until setData is called.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class MyCenterInfoResponse extends BaseResponse
{

	private static final long serialVersionUID = 8607619245318870438L;
	MyCenterInfo data;

	public MyCenterInfo getData()
	{
		return data;
	}

	public void setData(MyCenterInfo data)
	{
		this.data = data;
	}
}
