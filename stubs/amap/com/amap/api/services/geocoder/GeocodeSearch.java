// Stand-in for AMap's search SDK (com.amap.api.services.geocoder.GeocodeSearch): answers from
// the table in Places (the ...Asyn calls on the main thread, with AMap's success code 1000). Reverse: the
// nearest place within 50 km gives province, city and district, and its name when within the
// query's radius; farther away the address is empty. Forward: the places of the city whose
// name contains the query.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int SUCCESS = 1000;
    private static final double AREA_METRES = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /**
     * Ignores the context; no service is contacted.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers synchronously from Places without contacting a server and, unlike the SDK method,
     * never throws AMapException.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        String[] nearest = null;
        double nearestMetres = Double.MAX_VALUE;
        for (String row : Places.ROWS) {
            String[] place = row.split("\\|");
            double metres = distance(point.getLatitude(), point.getLongitude(),
                    Double.parseDouble(place[4]), Double.parseDouble(place[5]));
            if (metres < nearestMetres) {
                nearestMetres = metres;
                nearest = place;
            }
        }
        if (nearest == null || nearestMetres > AREA_METRES) {
            return new RegeocodeAddress("", "", "", "");
        }
        return new RegeocodeAddress(format(nearest, nearestMetres <= query.getRadius()), nearest[0], nearest[1], nearest[3]);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(result, SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        // A null or empty city matches every row, since each name starts with "".
        String city = query.getCity() == null ? "" : query.getCity();
        for (String row : Places.ROWS) {
            String[] place = row.split("\\|");
            if (place[1].startsWith(city) && place[6].contains(query.getLocationName())) {
                found.add(new GeocodeAddress(format(place, true),
                        new LatLonPoint(Double.parseDouble(place[4]), Double.parseDouble(place[5]))));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGeocodeSearched(new GeocodeResult(found), SUCCESS);
            }
        });
    }

    private static String format(String[] place, boolean withName) {
        // The city is left out when it equals the province, as when both fields are 北京市, so that
        // name is not written twice.
        String cityPart = place[0].equals(place[1]) ? "" : place[1];
        return place[0] + cityPart + place[2] + (withName ? place[6] : "");
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
