package com.applovin.exoplayer2.c;

/** Stand-in for the ExoPlayer DecoderCounters bundled with older AppLovin SDKs (absent from applovin-sdk 13.1.0): passed along with renderer events. */
public final class e_2 {
}
