/*
 * Selectable option with a title, id and url; toString returns the title for views that display
 * it.
 */
package com.syvitro.tvcapviet.objs;

public class objOptionFeed {
	public String itemTitle;
	/**
	 * A Boolean wrapper: the no-arg constructor leaves it null, while the other constructor sets
	 * false.
	 */
	public Boolean isItemSelected;
	public String url;
	public long id;
	public objOptionFeed(String featuredTitle, long id, String url)
	{
		this.itemTitle = featuredTitle;
		this.isItemSelected = false;
		this.id = id;
		this.url = url;
	}
	
	public objOptionFeed()
	{
		
	}

	@Override
	public String toString() {
		return itemTitle;
	}
	
	
}
