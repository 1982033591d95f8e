package app.api;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * The address of a map (GCJ-02) point, looked up at once through the geocoder.
 */
public class AddressUtils {

    public static String getAddress(double lat, double lon) {
        GeocodeSearch search = new GeocodeSearch(AppContext.get());
        return search.getFromLocation(new RegeocodeQuery(new LatLonPoint(lat, lon), 200f, GeocodeSearch.AMAP))
                .getFormatAddress();
    }
}
