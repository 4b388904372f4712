// Stand-in for the host SDK (com.dorvivia.game): keeps the last parsed reply of each Jackson class.
package com.dorvivia.game.jackson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JacksonManager {
    private static final JacksonManager MANAGER = new JacksonManager();

    private final Map<Class<?>, Jackson> mCache = new ConcurrentHashMap<>();

    private JacksonManager() {
    }

    public static JacksonManager manager() {
        return MANAGER;
    }

    /** The most recently put instance of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Jackson> T get(Class<T> type) {
        return type == null ? null : (T) mCache.get(type);
    }

    /** Caches the object under its own class, replacing the previous one. */
    public void put(Jackson jackson) {
        if (jackson != null) {
            mCache.put(jackson.getClass(), jackson);
        }
    }
}
