package com.vt.lib.adcenter.entity;

/** A rewarded-lane source served by the AdMob rewarded interstitial. */
public class AdmobInterstitialAdEntity extends AdEntity {
}
