/*
 * Gson mapping of a reply's res_code and res_error; absent fields stay null.
 */
package com.solnevo.base.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("res_code")
    @Expose
    public Integer responseCode;

    @SerializedName("res_error")
    @Expose
    public String responseError;
}
