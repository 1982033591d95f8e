package io.virtualapp.fake.modules;

import java.util.List;

public class VipPrice {
    private List<Plan> prices;

    public List<Plan> getPrices() {
        return prices;
    }

    /** One membership a user can buy. */
    public static class Plan {
        private int vipType;
        private String name;
        private float price;
        private int days;

        public int getVipType() {
            return vipType;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }
    }
}
