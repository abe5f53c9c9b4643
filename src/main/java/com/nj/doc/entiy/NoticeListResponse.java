/*
 * Response wrapper whose payload, NoticeListData, adds a records list of OrdNotciceMessage from
 * the notice package to BaseSizeResponse.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;
import com.nj.doc.base.BaseSizeResponse;
import com.nj.doc.notice.OrdNotciceMessage;

import java.util.List;

public class NoticeListResponse extends BaseResponse {

	private static final long serialVersionUID = -9028041365084738500L;
	NoticeListData data;

	public NoticeListData getData() {
		return data;
	}

	public void setData(NoticeListData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class: each NoticeListData keeps a reference to its enclosing
	 * NoticeListResponse and cannot exist without one.
	 */
	public class NoticeListData extends BaseSizeResponse {

		private static final long serialVersionUID = -7764248146636744725L;
		List<OrdNotciceMessage> records;

		public List<OrdNotciceMessage> getRecords() {
			return records;
		}

		public void setRecords(List<OrdNotciceMessage> records) {
			this.records = records;
		}
	}
}
