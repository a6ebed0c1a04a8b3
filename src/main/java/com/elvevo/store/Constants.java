/*
 * Holds the app id and the ad space ids as mutable static strings read by the ad screens;
 * SplashActivity passes SPACE_ID_SPLASH to its splash ad. The three native types hold one and the
 * same value.
 */
package com.elvevo.store;

public class Constants {

    public static String APPID = "YOUR_APP_ID";
    public static String SPACE_ID_BANNER = "YOUR_SPACE_ID_BANNER";//横幅
    public static String SPACE_ID_INTERSTITIAL = "YOUR_SPACE_ID_INTERSTITIAL";//插屏
    public static String SPACE_ID_NATIVE_TYPE_1 = "YOUR_SPACE_ID_NATIVE";//信息流
    public static String SPACE_ID_NATIVE_TYPE_4 = "YOUR_SPACE_ID_NATIVE";//信息流
    public static String SPACE_ID_NATIVE_TYPE_5 = "YOUR_SPACE_ID_NATIVE";//信息流
    public static String SPACE_ID_NATIVEFLOAT = "YOUR_SPACE_ID_NATIVEFLOAT"; //悬浮窗
    public static String SPACE_ID_NATIVENOTIFICATION = "YOUR_SPACE_ID_NATIVENOTIFICATION";//通知栏

    public static String SPACE_ID_SPLASH = "YOUR_SPACE_ID_SPLASH";//开屏广告
    public static String SPACE_ID_FULLSCREENVIDEO = "YOUR_SPACE_ID_FULLSCREENVIDEO";//全屏视频广告
    public static String SPACE_ID_REWARDEDVIDEO = "YOUR_SPACE_ID_REWARDEDVIDEO";//激励视频




}
