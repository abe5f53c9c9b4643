/*
 * Response wrapper whose payload is one MediaInfo, the same type AddCartDrugInfo keeps for a
 * chosen drug.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class MediaDetailResponse extends BaseResponse
{

	private static final long serialVersionUID = -2404543409973519807L;
	MediaInfo data;

	public MediaInfo getData()
	{
		return data;
	}

	public void setData(MediaInfo data)
	{
		this.data = data;
	}

}
