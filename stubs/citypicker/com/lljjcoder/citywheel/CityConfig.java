// Stand-in for the lljjcoder city picker (com.lljjcoder.citywheel.CityConfig): how the picker shows.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        /**
         * Only PRO_CITY exists here; the library also offers province-only and
         * province-city-district wheels.
         */
        PRO_CITY
    }

    public final WheelType wheelType;
    public final String confirmTextColor;
    public final String cancelTextColor;
    public final String titleTextColor;
    public final String province;
    public final String city;
    public final boolean provinceCyclic;
    public final boolean cityCyclic;

    private CityConfig(Builder builder) {
        wheelType = builder.wheelType;
        confirmTextColor = builder.confirmTextColor;
        cancelTextColor = builder.cancelTextColor;
        titleTextColor = builder.titleTextColor;
        province = builder.province;
        city = builder.city;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
    }

    public static class Builder {
        private WheelType wheelType = WheelType.PRO_CITY;
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String titleTextColor = "#000000";
        private String province;
        private String city;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
