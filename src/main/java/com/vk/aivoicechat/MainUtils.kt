/*
 * Reads the app's own signing certificate and formats its digest for comparison against a stored
 * value.
 */
package com.vk.aivoicechat

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

object MainUtils {
    /**
     * Digest (algorithm [type], e.g. "SHA1") of the app's signing certificate as upper-case hex pairs
     * joined by ':', the form kept in the "hash" meta-data; null when it cannot be read.
     */
    fun getAppSigchange(context: Context, type: String): String? {
        return try {
            // From API 28, signingInfo replaces the deprecated signatures array, and
            // apkContentsSigners gives the current signers.
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            // Only the first signer is hashed. With no signers the function returns null.
            val cert = signatures?.firstOrNull() ?: return null
            // Each byte prints as two upper-case hex digits, so the bytes 0x0A and 0xFF become
            // "0A:FF".
            MessageDigest.getInstance(type).digest(cert.toByteArray()).joinToString(":") { "%02X".format(it) }
        } catch (e: Exception) {
            // Any failure, such as an unknown algorithm name or a missing package, returns null
            // instead of throwing.
            null
        }
    }
}
