/*
 * Credentials CMLogin sends with each AuthnHelper phone-info and auth request.
 */
package com.norderio.cm;

public class Config {

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String APP_KEY = "YOUR_APP_KEY";
}
