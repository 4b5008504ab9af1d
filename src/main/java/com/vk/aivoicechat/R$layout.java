package com.vk.aivoicechat;

/**
 * Declares no fields; only a public no-argument constructor exists.
 */
public final class R$layout {
   public R$layout() {
   }
}
