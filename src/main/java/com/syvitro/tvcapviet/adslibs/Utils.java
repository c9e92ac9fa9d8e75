/*
 * linkTuQC starts as MyC.LinkAds but is not final, so it can be repointed at run time, as
 * AdsDialogTest does with an address that has no list.
 */
package com.syvitro.tvcapviet.adslibs;

import com.syvitro.tvcapviet.utils.MyC;

/**
 * Keys of each app in the ads list, and the list's address.
 */
public class Utils {
	public static final String TITLE = "title";
	public static final String DESC = "desc";
	public static final String PACKAGE = "package";
	public static final String LINKAPP = "linkapp";
	public static final String IMAGE = "image";

	public static String linkTuQC = MyC.LinkAds;
}
