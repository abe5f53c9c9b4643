/*
 * Response wrapper whose payload is a single DocIncome object, null until set.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class DocIncomeResponse extends BaseResponse
{

	private static final long serialVersionUID = 1199322788196145489L;
	DocIncome data;

	public DocIncome getData()
	{
		return data;
	}

	public void setData(DocIncome data)
	{
		this.data = data;
	}

}
