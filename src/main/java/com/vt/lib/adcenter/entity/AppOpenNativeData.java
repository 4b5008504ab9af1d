/*
 * Public, unchecked fields; until set, logo is 0 and appName is null.
 */
package com.vt.lib.adcenter.entity;

/** App logo and name for the app-open native ad. */
public class AppOpenNativeData {
    public int logo;
    public String appName;
}
