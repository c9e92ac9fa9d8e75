/*
 * Holds the ad fields Gson maps from the ads object of objInfo.
 */
package com.syvitro.tvcapviet.objs;

public class objAds
{
	public String ShowAds;
	public String Avatar;
	public String LinkDownload;
	public String Content;
}
