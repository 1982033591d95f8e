// Stands in for the virtual-space engine's cache of apps' theme attributes, read through the
// device's resources for the app.
package com.elrozo.virtual.server.am;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.elrozo.virtual.client.core.VirtualCore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AttributeCache {
    private static final AttributeCache INSTANCE = new AttributeCache();
    private final Map<List<Object>, Entry> entries = new HashMap<>();

    public static AttributeCache instance() {
        return INSTANCE;
    }

    /** The styleable's attributes in the package's theme resId; null when they cannot be read. */
    public synchronized Entry get(String packageName, int resId, int[] styleable) {
        List<Object> key = Arrays.asList(packageName, resId, styleable);
        Entry entry = entries.get(key);
        if (entry == null) {
            try {
                Resources res = VirtualCore.get().getContext().getPackageManager().getResourcesForApplication(packageName);
                Resources.Theme theme = res.newTheme();
                theme.applyStyle(resId, true);
                entry = new Entry(theme.obtainStyledAttributes(styleable));
                entries.put(key, entry);
            } catch (Exception e) {
                return null;
            }
        }
        return entry;
    }

    public static final class Entry {
        public final TypedArray array;

        Entry(TypedArray array) {
            this.array = array;
        }
    }
}
