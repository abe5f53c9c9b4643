/*
 * Response wrapper whose payload adds a records list of MyMediaRecord to BaseSizeResponse.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;

import java.util.List;

public class MyMediaRecordResponse extends BaseResponse
{

	private static final long serialVersionUID = -2521205684240941688L;
	HospitalListData data;
	
	public HospitalListData getData() {
		return data;
	}
	
	public void setData(HospitalListData data) {
		this.data = data;
	}
	
	/**
	 * A separate inner HospitalListData from the one in HospitalListResponse, despite the same
	 * simple name; being non-static, it needs an enclosing MyMediaRecordResponse.
	 */
	public class HospitalListData extends BaseSizeResponse
	{
		private static final long serialVersionUID = -3989953744665107198L;
		List<MyMediaRecord> records;

		public List<MyMediaRecord> getRecords()
		{
			return records;
		}

		public void setRecords(List<MyMediaRecord> records)
		{
			this.records = records;
		}
	}
}
