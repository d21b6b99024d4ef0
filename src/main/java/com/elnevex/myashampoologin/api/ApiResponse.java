/*
 * Status code and body of one API call; the defaults are code 0 and an empty body.
 */
package com.elnevex.myashampoologin.api;

public class ApiResponse {

    public int code = 0;
    public String body = "";

    public ApiResponse() {
        super();
    }

    public ApiResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

}
