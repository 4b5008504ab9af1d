package com.vk.aivoicechat;

/**
 * Declares no fields; only a public no-argument constructor exists.
 */
public final class R$dimen {
   public R$dimen() {
   }
}
