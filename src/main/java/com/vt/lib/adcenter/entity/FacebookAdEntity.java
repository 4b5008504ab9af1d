package com.vt.lib.adcenter.entity;

/** A rewarded-lane source served by the Facebook Audience Network. */
public class FacebookAdEntity extends AdEntity {
}
