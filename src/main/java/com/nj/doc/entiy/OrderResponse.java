/*
 * Response wrapper whose payload is a single OrderInfo, held by reference.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class OrderResponse extends BaseResponse
{

	private static final long serialVersionUID = -6537079535132569052L;

	OrderInfo data;

	public OrderInfo getData()
	{
		return data;
	}

	public void setData(OrderInfo data)
	{
		this.data = data;
	}

}
