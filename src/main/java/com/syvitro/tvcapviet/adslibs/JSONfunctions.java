/*
 * Blocking HTTP GET followed by a JSON parse for the ads code; every failure becomes a null result
 * that callers must check.
 */
package com.syvitro.tvcapviet.adslibs;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JSONfunctions {

	/**
	 * Fetches the address and parses its JSON object; null when either fails.
	 */
	public static JSONObject getJSONfromURL(String url) {
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			// The body is read as UTF-8 unless the response names another charset; a top-level
			// JSON array or any non-object text makes the parse throw, and the method returns
			// null.
			String result = EntityUtils.toString(httpclient.execute(new HttpGet(url)).getEntity(), "UTF-8");
			return new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
