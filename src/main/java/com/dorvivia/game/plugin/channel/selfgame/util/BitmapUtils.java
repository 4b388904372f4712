/*
 * Turns a picked image Uri into a readable file path and shrinks image files. getUriPath prefers
 * the path that MediaStore reports and falls back to copying the stream into the cache dir.
 * compressImage decodes with a power-of-two sample size and writes a JPEG copy into the cache dir.
 * Both catch every failure and return a fallback instead of throwing.
 */
package com.dorvivia.game.plugin.channel.selfgame.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorvivia.game.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * The limit on the longer side, in pixels, used to choose the sample size.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 图片Uri转文件路径。file: gives its path; content: gives the MediaStore DATA column, or else a
     * copy of the stream in the cache dir. Returns "" on failure.
     */
    public static String getUriPath(Context context, Uri uri) {
        // Null input gives "" like every other failure, so callers check for an empty string, not
        // for null.
        if (context == null || uri == null) {
            return "";
        }
        try {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return uri.getPath() == null ? "" : uri.getPath();
            }
            // Any scheme other than file and content, for example http, gives "".
            if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                return "";
            }
            String path = queryData(context, uri);
            // The reported path is only used when that file exists; otherwise the stream is
            // copied.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return path;
            }
            // 没有DATA列（例如文档选择器）：复制到缓存文件
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            // The copy is named by the current millisecond and always ends in .jpg, whatever the
            // bytes are; two copies made in the same millisecond would share a name.
            File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A provider without a DATA column gives index -1, which is read here as no path.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null when the query fails or finds no row.
        return null;
    }

    /**
     * 压缩图片：scales down to at most 1280px a side and writes a JPEG (quality 80) into the cache
     * dir. Returns the new file's path, or the given path when it cannot be decoded or written.
     */
    public static String compressImage(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the size without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // Doubles until the longer side fits: a 4000×3000 image tries 4000, 2000 and then
            // 1000, so sampleSize ends at 4 and about 1000×750 is decoded; an unreadable file
            // reports no size and keeps a sampleSize of 1.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            // Fresh options, so inJustDecodeBounds is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                // An undecodable file falls back to the original path.
                return path;
            }
            File file = new File(Constants.getApplication().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
                // The bitmap is recycled once writing ends, whether or not compress succeeded.
                bitmap.recycle();
            }
            return file.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            // On any failure the caller still gets a usable path: the original one.
            return path;
        }
    }
}
