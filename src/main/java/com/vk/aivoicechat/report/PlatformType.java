/*
 * Two constants, with no data attached to either platform.
 */
package com.vk.aivoicechat.report;

/** The analytics platforms the app reports events to. */
public enum PlatformType {
   PLATFORM_FIREBASE,
   PLATFORM_ALIPAY
}
