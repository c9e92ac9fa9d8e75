/*
 * Gson target for a response that carries an error code, a message, a total and a result list of
 * objCategoryPhim; total arrives as a String.
 */
package com.syvitro.tvcapviet.databasedb;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class objTest {

    @SerializedName("err_code")
    public String err_code;
    @SerializedName("err_msg")
    public String err_msg;
    @SerializedName("total")
    public String total;

    @SerializedName("result")
    public ArrayList<objCategoryPhim> result;

}
