/*
 * Holds one channel's five text fields. MyDatabase copies these to and from columns of the same
 * names, and its delete and check methods match rows by channelId alone.
 */
package com.syvitro.tvcapviet.databasedb;

public class objTivi {
    public String channelId;
    public String channelName;
    public String description;
    public String thumbnail;
    public String urls;


    public objTivi() {
    }

    public objTivi(String channelId, String channelName, String description, String thumbnail, String urls) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.description = description;
        this.thumbnail = thumbnail;
        this.urls = urls;
    }
}
