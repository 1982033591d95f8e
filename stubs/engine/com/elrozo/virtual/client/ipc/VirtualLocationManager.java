// Stands in for the virtual-space engine's location manager: the location and cell each app of
// each user is shown.
package com.elrozo.virtual.client.ipc;

import com.elrozo.virtual.remote.vloc.VCell;
import com.elrozo.virtual.remote.vloc.VLocation;

import java.util.HashMap;
import java.util.Map;

public class VirtualLocationManager {
    private static final VirtualLocationManager INSTANCE = new VirtualLocationManager();
    private final Map<String, VLocation> locations = new HashMap<>();
    private final Map<String, VCell> cells = new HashMap<>();

    public static VirtualLocationManager get() {
        return INSTANCE;
    }

    public synchronized void setLocation(int userId, String pkg, VLocation location) {
        locations.put(userId + "/" + pkg, location);
    }

    public synchronized VLocation getLocation(int userId, String pkg) {
        return locations.get(userId + "/" + pkg);
    }

    public synchronized void setCell(int userId, String pkg, VCell cell) {
        cells.put(userId + "/" + pkg, cell);
    }

    public synchronized VCell getCell(int userId, String pkg) {
        return cells.get(userId + "/" + pkg);
    }
}
