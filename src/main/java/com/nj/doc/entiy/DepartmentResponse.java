/*
 * Response wrapper carrying a list of DepartmentInfo in data; getData returns the stored list
 * itself, not a copy.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public class DepartmentResponse extends BaseResponse
{

	private static final long serialVersionUID = -2393642892376483107L;
	List<DepartmentInfo> data;

	public List<DepartmentInfo> getData()
	{
		return data;
	}

	public void setData(List<DepartmentInfo> data)
	{
		this.data = data;
	}

}
