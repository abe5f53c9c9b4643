/*
 * Holds the oauth2Url string sent by the server, used as the payload of PayOauthResponse.
 */
package com.nj.doc.entiy;

import java.io.Serializable;

public class PayOauthData implements Serializable {
	private static final long serialVersionUID = 3555472245394838540L;
	String oauth2Url;

	public String getOauth2Url() {
		return oauth2Url;
	}

	public void setOauth2Url(String oauth2Url) {
		this.oauth2Url = oauth2Url;
	}

}
