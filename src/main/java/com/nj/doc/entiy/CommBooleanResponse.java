/*
 * Response wrapper whose payload is a single boolean, which reads false until setData is called.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class CommBooleanResponse extends BaseResponse
{

	private static final long serialVersionUID = -6737420138111925569L;
	boolean data;

	public boolean isData()
	{
		return data;
	}

	public void setData(boolean data)
	{
		this.data = data;
	}

}
