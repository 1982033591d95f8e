// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation): a fix reported by AMapLocationClient.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }
}
