/*
 * Response wrapper carrying a list of DictInfo in data; setData stores the given list reference as
 * is.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

import java.util.List;

public class DictResponse extends BaseResponse
{

	private static final long serialVersionUID = -5431990904985235443L;
	List<DictInfo> data;

	public List<DictInfo> getData()
	{
		return data;
	}

	public void setData(List<DictInfo> data)
	{
		this.data = data;
	}

}
