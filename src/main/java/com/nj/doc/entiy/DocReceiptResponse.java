/*
 * Response wrapper whose payload is a single DocReceiptInfo, null until set.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class DocReceiptResponse extends BaseResponse
{

	private static final long serialVersionUID = -110983351939228168L;
	DocReceiptInfo data;

	public DocReceiptInfo getData()
	{
		return data;
	}

	public void setData(DocReceiptInfo data)
	{
		this.data = data;
	}

}
