/*
 * Update details nested in objInfo; versionCode is a string here, while MyC.versionCode is an int.
 */
package com.syvitro.tvcapviet.objs;

public class objUpdate
{
	public String versionName;
	public String versionCode;
	public String LinkDownload;
}
