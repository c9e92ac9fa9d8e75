/*
 * Holds a menu item's icon resource int and two strings; the constructor takes the title before
 * _sokenh.
 */
package com.syvitro.tvcapviet.databasedb;

public class objMenu {
    public int _icon;
    public String _sokenh;
    public String _title;

    public objMenu() {
    }

    public objMenu(int _icon, String _title, String _sokenh) {
        this._icon = _icon;
        this._sokenh = _sokenh;
        this._title = _title;
    }
}
