/*
 * Pairs the common BaseResponse fields with a PayOauthData payload, which APIService.auth returns.
 */
package com.nj.doc.entiy;

import com.nj.doc.base.BaseResponse;

public class PayOauthResponse extends BaseResponse {

	private static final long serialVersionUID = -3648634339752105812L;
	PayOauthData data;

	public PayOauthData getData() {
		return data;
	}

	public void setData(PayOauthData data) {
		this.data = data;
	}

}
