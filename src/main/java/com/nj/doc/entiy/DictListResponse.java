/*
 * Response wrapper whose payload is one DictListData object rather than a list, kept in a private
 * field.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class DictListResponse extends BaseResponse {

    private static final long serialVersionUID = -6206230929374029145L;
	private DictListData data;

	public DictListData getData()
	{
		return data;
	}

	public void setData(DictListData data)
	{
		this.data = data;
	}
}
