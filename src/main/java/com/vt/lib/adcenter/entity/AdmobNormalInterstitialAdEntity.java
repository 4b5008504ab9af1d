package com.vt.lib.adcenter.entity;

/** A rewarded-lane source served by the AdMob (normal) interstitial. */
public class AdmobNormalInterstitialAdEntity extends AdEntity {
}
