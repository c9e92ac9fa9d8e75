/*
 * Pairs a title with a link, both public and set through the constructor.
 */
package com.syvitro.tvcapviet.databasedb;

public class linkPhim {
    public String title;
    public String link;

    public linkPhim() {
    }

    public linkPhim(String tilte, String link) {
        this.title = tilte;
        this.link = link;
    }
}
