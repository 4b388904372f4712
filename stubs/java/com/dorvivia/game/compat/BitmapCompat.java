// Stand-in for the host SDK (com.dorvivia.game): saves a screenshot of an activity's window to the gallery.
package com.dorvivia.game.compat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dorvivia.game.function.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapCompat {

    /**
     * Draws the window's decor view into a bitmap (on the main thread), saves it on a worker thread
     * (MediaStore first, an app pictures file otherwise) and then calls done on the main thread.
     */
    public static void createScreenShot(final Activity activity, final String title, final String desc,
                                        final Consumer<Boolean> done) {
        UiThreadCompat.runNow(new Runnable() {
            @Override
            public void run() {
                View decor = activity.getWindow().getDecorView();
                if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
                    finish(done, false);
                    return;
                }
                final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        finish(done, save(activity, bitmap, title, desc));
                    }
                }, "screenshot").start();
            }
        });
    }

    private static boolean save(Activity activity, Bitmap bitmap, String title, String desc) {
        try {
            if (MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, desc) != null) {
                return true;
            }
        } catch (RuntimeException e) {
            LogCompat.e("insertImage failed: " + e);
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, title + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogCompat.e("save screenshot failed: " + e);
            return false;
        }
    }

    private static void finish(final Consumer<Boolean> done, final boolean ok) {
        if (done == null) {
            return;
        }
        UiThreadCompat.runNow(new Runnable() {
            @Override
            public void run() {
                done.accept(ok);
            }
        });
    }
}
