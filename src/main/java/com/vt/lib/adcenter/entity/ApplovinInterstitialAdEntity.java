package com.vt.lib.adcenter.entity;

/** A rewarded-lane source served by the AppLovin MAX interstitial. */
public class ApplovinInterstitialAdEntity extends AdEntity {
}
