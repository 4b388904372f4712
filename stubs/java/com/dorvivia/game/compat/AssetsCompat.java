// Stand-in for the host SDK (com.dorvivia.game): copies an asset out of the plug-in into a cache file.
package com.dorvivia.game.compat;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsCompat {

    /**
     * Copies {@code dir + name} (dir like "assets/update/") out of ctx's assets into ctx's cache
     * directory and returns that file as a "file://" URI string, or null when the asset is missing.
     */
    public static String release(Context ctx, String dir, String name) {
        String path = dir == null ? "" : dir;
        if (path.startsWith("assets/")) {
            path = path.substring("assets/".length());
        }
        if (path.length() > 0 && !path.endsWith("/")) {
            path += "/";
        }
        path += name;
        File out = new File(ctx.getCacheDir(), path);
        out.getParentFile().mkdirs();
        try (InputStream in = ctx.getAssets().open(path); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogCompat.e("release asset " + path + " failed: " + e);
            return null;
        }
        return "file://" + out.getAbsolutePath();
    }
}
