/*
 * The constructor discards its ad ids and the class adds nothing, so BaseAdLoader's behavior
 * applies unchanged.
 */
package com.vt.lib.adcenter.facebook;

import com.vt.lib.adcenter.base.BaseAdLoader;

/**
 * Native loader for Facebook Audience Network, which the app does not ship: every load hands on
 * to the next loader of its place type (BaseAdLoader.loadAd).
 */
public class FacebookNativeAdLoader extends BaseAdLoader {
    public FacebookNativeAdLoader(String[] adIds) {
    }
}
