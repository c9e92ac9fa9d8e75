/*
 * Holds one category's name, id and thumbnail with its list of objTivi channels; the
 * three-argument constructor leaves channelList null until it is assigned.
 */
package com.syvitro.tvcapviet.databasedb;

import java.util.ArrayList;

public class objListTrangChu {
    public String categoryName;
    public String categoryId;
    public String thumbnail;
    public ArrayList<objTivi> channelList;


    public objListTrangChu() {
    }

    public objListTrangChu(String categoryName, String categoryId, String thumbnail) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.thumbnail = thumbnail;
    }



}
