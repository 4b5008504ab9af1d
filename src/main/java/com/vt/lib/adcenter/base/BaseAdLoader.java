/*
 * Holds the configuration for one native ad slot. By default it hands loading to the central
 * manager's waterfall instead of loading anything itself.
 */
package com.vt.lib.adcenter.base;

import android.app.Activity;
import android.widget.LinearLayout;

import ad.center.CenterManager;

/**
 * Base of the native loaders: the place type it serves, its width and placement, and the
 * container and callback of the current native waterfall step.
 */
public class BaseAdLoader {
    private String type;
    private int width;
    private String placement;
    private LinearLayout adContainer;
    private CenterManager.NativeAdCallback loadListener;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the value set by setType, so the type and the ad position are the same field.
     */
    public String getAdPosition() {
        return type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public void setAdContainer(LinearLayout adContainer) {
        this.adContainer = adContainer;
    }

    public LinearLayout getAdContainer() {
        return adContainer;
    }

    /**
     * This callback is forwarded unchanged to the next waterfall step.
     */
    public void setLoadListener(CenterManager.NativeAdCallback loadListener) {
        this.loadListener = loadListener;
    }

    public CenterManager.NativeAdCallback getLoadListener() {
        return loadListener;
    }

    /**
     * Starts this loader as a step of the native waterfall. A loader of a network that cannot load
     * hands the step on to the next loader of its place type.
     */
    public void loadAd(Activity activity) {
        // Passes the position, container and listener to CenterManager as they stand. setType,
        // setAdContainer and setLoadListener must be called first, or nulls are passed on.
        CenterManager.getInstance().loadNextNativeAd(getAdPosition(), getAdContainer(), getLoadListener());
    }
}
