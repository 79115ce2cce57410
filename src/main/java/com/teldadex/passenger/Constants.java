/*
 * Holds the WeChat app identifier and home page address as app-wide constants.
 */
package com.teldadex.passenger;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String HOME_URL = "YOUR_HOME_URL";
}
