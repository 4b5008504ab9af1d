package com.vk.aivoicechat;

/**
 * Declares no fields; only a public no-argument constructor exists.
 */
public final class R$navigation {
   public R$navigation() {
   }
}
