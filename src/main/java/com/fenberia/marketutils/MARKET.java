/*
 * Holds constants shared by the dialogs: package names and store page URLs under the same prefixes
 * that DialogSA and DialogGP switch on, plus packed integer codes.
 */
package com.fenberia.marketutils;

public class MARKET {

    /**
     * Each code packs three fields as (a << 10) | (b << 5) | c, so b and c get five bits each;
     * here 4 << 10 is 4096, giving 4098.
     */
    public static final int MARKET_VERSION = (4 << 10) | (0 << 5)
            | 2;

    public static final int MARKET_VERSION_SA_BANNER = (4 << 10) | (0 << 5)
            | 1;

    public static final int MARKET_VERSION_SA = (4 << 10) | (0 << 5)
            | 3;

    public static final int MARKET_VERSION_GP_BANNER = (4 << 10) | (0 << 5)
            | 2;

    public static final String FZ_PACKAGE_NAME = "com.fenberia.fz";
    public static final String CV_PACKAGE_NAME = "com.fenberia.cv";
    public static final String RECO_PACKAGE_NAME = "com.fenberia.recordoid";

    public static final String EXT_PACKAGE_NAME = "com.slandmedia.android.remoteeye";
    public static final String EXT_URL_SA = "http://www.samsungapps.com/topApps/topAppsDetail.as?productId=G00006224836";
    public static final String FZ_URL_SA = "http://www.samsungapps.com/topApps/topAppsDetail.as?productId=G00007849824";
    public static final String CV_URL_SA = "http://www.samsungapps.com/topApps/topAppsDetail.as?productId=G00007595400";
    public static final String RECO_URL_SA = "http://www.samsungapps.com/topApps/topAppsDetail.as?productId=G00006372334";

}
