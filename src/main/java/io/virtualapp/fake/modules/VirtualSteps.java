package io.virtualapp.fake.modules;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * The step setting of one app for one user; id is the package name followed by the virtual id.
 * maxon is the chosen step goal (0, 1, 2 for 2000, 5000, 10000).
 */
@Entity(tableName = "today_step")
public class VirtualSteps {

    @PrimaryKey
    @NonNull
    private String id;
    private float lastVirtualStep;
    private String virtualId;
    private float lastRealStep;
    private boolean startVirtual;
    private int rate;
    private int orignalMax;
    private int realMax;
    private boolean hasGetMax;
    private int maxon;

    public VirtualSteps(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public float getLastVirtualStep() {
        return lastVirtualStep;
    }

    public void setLastVirtualStep(float lastVirtualStep) {
        this.lastVirtualStep = lastVirtualStep;
    }

    public String getVirtualId() {
        return virtualId;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

    public float getLastRealStep() {
        return lastRealStep;
    }

    public void setLastRealStep(float lastRealStep) {
        this.lastRealStep = lastRealStep;
    }

    public boolean isStartVirtual() {
        return startVirtual;
    }

    public void setStartVirtual(boolean startVirtual) {
        this.startVirtual = startVirtual;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getOrignalMax() {
        return orignalMax;
    }

    public void setOrignalMax(int orignalMax) {
        this.orignalMax = orignalMax;
    }

    public int getRealMax() {
        return realMax;
    }

    public void setRealMax(int realMax) {
        this.realMax = realMax;
    }

    public boolean isHasGetMax() {
        return hasGetMax;
    }

    public void setHasGetMax(boolean hasGetMax) {
        this.hasGetMax = hasGetMax;
    }

    public int getMaxon() {
        return maxon;
    }

    public void setMaxon(int maxon) {
        this.maxon = maxon;
    }
}
