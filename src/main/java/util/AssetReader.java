/*
 * Reads a whole asset into memory through a 4 KB buffer, then decodes it as UTF-8.
 */
package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AssetReader {
    private AssetReader() {
    }

    /** The asset file as UTF-8 text. */
    public static String read(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after all bytes are collected, keeps multi-byte characters intact
            // when they are split across buffer reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception that names the file.
            throw new IllegalStateException("cannot read asset " + fileName, e);
        }
    }
}
