package com.vt.lib.adcenter.entity;

/** A rewarded-lane source served by the AppLovin MAX rewarded ad. */
public class ApplovinRewardedAdEntity extends AdEntity {
}
