/*
 * Response wrapper whose payload, HospitalListData, adds a records list of HospitalInfo to
 * BaseSizeResponse.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;

import java.util.List;

public class HospitalListResponse extends BaseResponse
{

	private static final long serialVersionUID = 5543722740205306243L;
	
	HospitalListData data;
	
	public HospitalListData getData() {
		return data;
	}
	
	public void setData(HospitalListData data) {
		this.data = data;
	}
	
	/**
	 * A non-static inner class, so each instance holds a reference to an enclosing
	 * HospitalListResponse and is built through one, as in outer.new HospitalListData().
	 */
	public class HospitalListData extends BaseSizeResponse
	{
		private static final long serialVersionUID = 8791214782596109713L;
		List<HospitalInfo> records;

		public List<HospitalInfo> getRecords()
		{
			return records;
		}

		public void setRecords(List<HospitalInfo> records)
		{
			this.records = records;
		}
	}
}
