// Stand-in for AMap's search SDK (com.amap.api.services.geocoder.GeocodeQuery): a forward
// look-up of a place name, within a city ("" for anywhere).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    String getLocationName() {
        return locationName;
    }

    String getCity() {
        return city;
    }
}
