/*
 * Gson target holding a title with nested update and ads data, matched by the serialized names.
 */
package com.syvitro.tvcapviet.objs;

import com.google.gson.annotations.SerializedName;

public class objInfo
{
	@SerializedName("title")
	public String 		 title;

	@SerializedName("update")
	public objUpdate mObjUpdate;
	
	@SerializedName("ads")
	public objAds mObjAds;
}
