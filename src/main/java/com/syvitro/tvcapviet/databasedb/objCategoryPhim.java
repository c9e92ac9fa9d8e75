/*
 * Holds one category as four strings; Gson fills objTest's result list with these, matching JSON
 * keys to fields by name.
 */
package com.syvitro.tvcapviet.databasedb;

public class objCategoryPhim {
    public String id;
    public String name;
    public String image;
    public String contains;

    public objCategoryPhim() {
    }

    public objCategoryPhim(String id, String name, String image, String contains) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.contains = contains;
    }
}
