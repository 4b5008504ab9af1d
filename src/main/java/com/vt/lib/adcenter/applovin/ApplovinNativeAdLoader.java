/*
 * Loads an AppLovin MAX native ad by trying configured ad unit ids one at a time from a queue.
 * Once the queue is empty it falls back to CenterManager.loadNextNativeAd with the same position,
 * container and listener. loadAd and reloadNativeAd refill the queue and call initNativeAd, which
 * takes the next id, builds a MaxNativeAdLoader and registers a listener. That listener's
 * callbacks either place the ad view in the container or recurse into initNativeAd. isTimeOut and
 * isLoadFinish are shared with those callbacks, and a result arriving while isTimeOut is set only
 * clears the flag.
 */
package com.vt.lib.adcenter.applovin;

import ad.center.CenterManager;

import app.progress.Logger;

import util.ListUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import nativead.ApplovinNativeAdHolder;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.vt.lib.adcenter.R;
import com.vt.lib.adcenter.base.BaseAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * applovin原生广告加载器，按顺序尝试配置的广告位id，全部失败后交给CenterManager加载下一个广告
 */
public class ApplovinNativeAdLoader extends BaseAdLoader {

    /**
     * Configured ids in constructor order; nothing in this class changes the list after
     * construction.
     */
    private List<String> mIdList = new ArrayList<>();
    /**
     * Ids not yet tried in the current round; initNativeAd removes from the front. With ids a and
     * b, a first failure leaves [b], the second leaves [] and hands off to CenterManager.
     */
    private List<String> mLoadIdList = new ArrayList<>();
    private String currentAdId;
    private MaxNativeAdLoader nativeAdLoader;//本地的相应加载器
    private MaxAd nativeAd;//当前加载成功的广告
    private NativeAdListener localNativeAdListener;
    private boolean isTimeOut;//标记当前广告是否超时请求
    private Activity mActivity;
    private boolean isLoadFinish = false;//标识当前广告是否已经加载结束

    public ApplovinNativeAdLoader(String... adIds) {
        mIdList.addAll(Arrays.asList(adIds));
        mLoadIdList.addAll(mIdList);
    }

    /**
     * Each call resets both flags and consumes one id, so every retry, including the recursive
     * ones from failures, advances through the queue.
     */
    public final void initNativeAd(Activity context) {
        isTimeOut = false;
        isLoadFinish = false;
        // The empty check comes before the activity is saved, so an exhausted queue falls through
        // to CenterManager even with a null activity.
        if (ListUtils.isEmpty(mLoadIdList)) {
            Logger.log("ApplovinNativeAdLoader initNativeAd mLoadIdList is null");
            CenterManager.getInstance().loadNextNativeAd(this.getAdPosition(),this.getAdContainer(),this.getLoadListener());
            return;
        }
        Logger.log("ApplovinNativeAdLoader initNativeAd ");
        mActivity = context;
        currentAdId = mLoadIdList.remove(0);
        // When the activity is missing or finishing, the id has already been removed, and the
        // method returns with isLoadFinish still false and no fallback.
        if (mActivity == null || mActivity.isFinishing()) {
            // 没有可用的Activity时不加载
            return;
        }

        try {
            nativeAdLoader = new MaxNativeAdLoader(currentAdId, mActivity);
            if (!TextUtils.isEmpty(this.getPlacement())) {
                nativeAdLoader.setPlacement(this.getPlacement());
                Logger.log("ApplovinNativeAdLoader initNativeAd setPlacement = " + this.getPlacement());
            } else {
                Logger.log("ApplovinNativeAdLoader initNativeAd setPlacement is null");
            }
        } catch (Exception e) {
            // A failed loader construction also uses up the id; the next id is tried, or the next
            // source when none are left.
            Logger.log("ApplovinNativeAdLoader initNativeAd new error e = " + e.getLocalizedMessage());
            initNativeAd(mActivity);
            return;
        }

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                try {
                    String adapterClassName = ad.getNetworkName();
                    if (!TextUtils.isEmpty(adapterClassName)) {
                        Logger.log("ApplovinNativeAdLoader adapter onNativeAdLoaded getNetworkName = " + adapterClassName + ", " +
                                "id = "+currentAdId);
                    } else {
                        Logger.log("ApplovinNativeAdLoader adapter onNativeAdLoaded getNetworkName = null , id = "+currentAdId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log("ApplovinNativeAdLoader onNativeAdLoaded " + "isTimeOut = " + isTimeOut);
                // Set before the timeout check so a late ad still counts as finished.
                isLoadFinish = true;
                if (isTimeOut) {  // 检测到TimeOut，清除timeOut状态，注意nativeAdView未被回收
                    isTimeOut = false;
                    return;
                }

                // Only one MaxAd is held; an earlier one is destroyed before it is replaced.
                if (nativeAd != null) {
                    //释放上次的广告
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad; // 保存广告
                if (nativeAd != null) {
                    if (!TextUtils.isEmpty(nativeAd.getPlacement())) {
                        Logger.log("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getPlacement = " + nativeAd.getPlacement());
                    }
                    if (!TextUtils.isEmpty(nativeAd.getNetworkPlacement())) {
                        Logger.log("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getNetworkPlacement = " + nativeAd.getNetworkPlacement());
                    }
                }
                try {
                    // The field is only assigned through setLocalNativeAdListener, so the cast
                    // matches what was stored.
                    if (localNativeAdListener != null) {
                        // 广告view宽度铺满，高度使用监听方给定的高度
                        ApplovinNativeAdHolder.LocalNativeAdListener listener = (ApplovinNativeAdHolder.LocalNativeAdListener) localNativeAdListener;
                        nativeAdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listener.getAdHeight()));
                    }
                    // The load listener hears of success before the ad view is added to the
                    // container below.
                    if (getLoadListener() != null) {
                        getLoadListener().onAdLoaded(getAdContainer());
                    }
                } catch (Exception ignore) {

                }
                // Clearing first leaves the container holding only this ad view; the background is
                // set black only while the activity is alive.
                if (getAdContainer() != null) {
                    getAdContainer().removeAllViews();
                    getAdContainer().addView(nativeAdView);
                    //广告加载成功，设置广告的背景色
                    if (mActivity != null && !mActivity.isFinishing()) {
                        getAdContainer().setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                    }
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                Logger.log("ApplovinNativeAdLoader " + "onNativeAdLoadFailed " + "isTimeOut=" + isTimeOut + "," + "errorCode=" + error.getCode() + "," + "errorMsg=" + error.getMessage());
                isLoadFinish = true;
                if (isTimeOut) {//如果广告为TimeOut状态，忽略掉
                    isTimeOut = false;
                    return;
                }
                Logger.log("ApplovinNativeAdLoader adapter onNativeAdLoadFailed " + "id=" + currentAdId + "," + "error = " + error.toString());
                // A failure moves to the next queued id, or to the next source once every id has
                // been tried.
                if (ListUtils.isEmpty(mLoadIdList)) {
                    CenterManager.getInstance().loadNextNativeAd(getAdPosition(),getAdContainer(),getLoadListener());
                    return;
                } else {
                    initNativeAd(mActivity);
                }
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
            }
        });
        try {
            nativeAdLoader.loadAd();
        } catch (Exception e) {
            // If loadAd throws, the load is treated as finished and the same
            // next-id-or-next-source rule applies, without consulting isTimeOut.
            isLoadFinish = true;
            if (ListUtils.isEmpty(mLoadIdList)) {
                CenterManager.getInstance().loadNextNativeAd(getAdPosition(),getAdContainer(),getLoadListener());
                return;
            } else {
                initNativeAd(mActivity);
            }
        }
    }

    /**
     * Refills the queue from the full configured list, so each reload starts again from the first
     * id.
     */
    public final void reloadNativeAd(Activity context) {
        mLoadIdList.clear();
        if (!ListUtils.isEmpty(mIdList)) {
            mLoadIdList.addAll(mIdList);
        }

        initNativeAd(context);
    }

    public final void setLocalNativeAdListener(ApplovinNativeAdHolder.LocalNativeAdListener localNativeAdListener) {
        this.localNativeAdListener = localNativeAdListener;
    }

    /**
     * Every loadAd restarts from the first configured id.
     */
    @Override
    public void loadAd(Activity activity) {
        reloadNativeAd(activity);
    }

    /**
     * Empty marker type for the stored listener; setLocalNativeAdListener stores an
     * ApplovinNativeAdHolder.LocalNativeAdListener in a field of this type.
     */
    public interface NativeAdListener {}

}
