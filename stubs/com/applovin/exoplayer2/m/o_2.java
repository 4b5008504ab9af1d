package com.applovin.exoplayer2.m;

/** Stand-in for the ExoPlayer VideoSize bundled with older AppLovin SDKs (absent from applovin-sdk 13.1.0): passed along with video events. */
public final class o_2 {
}
