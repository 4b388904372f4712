// Stand-in for the host SDK (com.dorvivia.game): resolves "R.type.name" resource names.
package com.dorvivia.game.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceCompat {

    /** "R.type.name" -> ctx.getResources().getIdentifier(name, type, ctx.getPackageName()); 0 when unknown. */
    public static int getIdentifier(Context ctx, String rName) {
        String s = rName.startsWith("R.") ? rName.substring(2) : rName;
        int dot = s.indexOf('.');
        if (dot < 0) {
            return 0;
        }
        return ctx.getResources().getIdentifier(s.substring(dot + 1), s.substring(0, dot), ctx.getPackageName());
    }

    public static int getLayout(Context ctx, String rName) {
        return getIdentifier(ctx, rName);
    }

    public static int getId(Context ctx, String rName) {
        return getIdentifier(ctx, rName);
    }

    public static Drawable getDrawable(Context ctx, String rName) {
        int id = getIdentifier(ctx, rName);
        return id == 0 ? null : ctx.getDrawable(id);
    }
}
