/*
 * Response wrapper whose payload, Messagelist, extends BaseSizeResponse with a records list of
 * MessageNotice.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;

import java.util.List;

public class MessageNoticeResponse extends BaseResponse
{

	private static final long serialVersionUID = -7089081070235930110L;
	Messagelist data;

	public Messagelist getData()
	{
		return data;
	}

	public void setData(Messagelist data)
	{
		this.data = data;
	}

	/**
	 * Not static: a Messagelist needs an enclosing MessageNoticeResponse instance to be created.
	 */
	public class Messagelist extends BaseSizeResponse
	{

		private static final long serialVersionUID = 2921480048021322457L;
		List<MessageNotice> records;

		public List<MessageNotice> getRecords()
		{
			return records;
		}

		public void setRecords(List<MessageNotice> records)
		{
			this.records = records;
		}
	}

}
