package io.virtualapp.fake.modules;

/**
 * A cell tower near a position: its network, area and cell numbers and where it stands.
 */
public class CellInfo {

    private int mnc;
    private int net;
    private int area;
    private int cell;
    private double lat;
    private double lon;

    public int getMnc() {
        return mnc;
    }

    public int getNet() {
        return net;
    }

    public int getArea() {
        return area;
    }

    public int getCell() {
        return cell;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
