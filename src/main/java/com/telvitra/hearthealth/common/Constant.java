/*
 * Holds the update APK address that DownloadService reads; null until assigned.
 */
package com.telvitra.hearthealth.common;

public class Constant {
    /**
     * 新版本安装包地址，由更新信息设置
     */
    public static String URL_APK_UPDATE;
}
