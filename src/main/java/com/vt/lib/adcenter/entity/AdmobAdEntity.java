package com.vt.lib.adcenter.entity;

/** A rewarded-lane source served by the AdMob rewarded ad. */
public class AdmobAdEntity extends AdEntity {
}
