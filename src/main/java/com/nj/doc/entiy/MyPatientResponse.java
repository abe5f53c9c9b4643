/*
 * Response wrapper carrying a plain list of MyPatientInfo in data, with no BaseSizeResponse block
 * around it.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public class MyPatientResponse extends BaseResponse
{
	private static final long serialVersionUID = -8931256179512421035L;

	List<MyPatientInfo> data;

	public List<MyPatientInfo> getData()
	{
		return data;
	}

	public void setData(List<MyPatientInfo> data)
	{
		this.data = data;
	}

}
