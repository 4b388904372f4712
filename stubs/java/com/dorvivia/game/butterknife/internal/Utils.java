// Stand-in for butterknife.internal.Utils (text ids): view lookups used by the hand-written X_ViewBinding classes.
package com.dorvivia.game.butterknife.internal;

import android.content.Context;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** "R.id.name" -> the id of that name in ctx's package (0 when there is none). */
    public static int id(Context ctx, String name) {
        String entry = name;
        String type = "id";
        if (name.startsWith("R.")) {
            int dot = name.indexOf('.', 2);
            if (dot > 0) {
                type = name.substring(2, dot);
                entry = name.substring(dot + 1);
            }
        }
        return ctx.getResources().getIdentifier(entry, type, ctx.getPackageName());
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        String name = getResourceEntryName(source, id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
                + " (methods) annotation.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        return castView(view, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = getResourceEntryName(view, id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos, Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to
                    + "'. See cause for more info.", e);
        }
    }

    private static String getResourceEntryName(View view, int id) {
        if (view.isInEditMode()) {
            return "<unavailable while editing>";
        }
        // Where ButterKnife lets this lookup throw, this stub falls back to the number, so an id
        // of 0 from id() still ends in the not-found message.
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
