/*
 * Wraps a list of objListTrangChu; the constructor leaves it null until it is set.
 */
package com.syvitro.tvcapviet.databasedb;

import java.util.ArrayList;

public class objTrangChu {

    public ArrayList<objListTrangChu> categoryList;

    public objTrangChu() {
    }
}
