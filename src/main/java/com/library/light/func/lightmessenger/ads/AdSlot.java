package com.library.light.func.lightmessenger.ads;

import android.text.TextUtils;

/**
 * A loader key: two slots are equal when network, format and unit id all match.
 */
public class AdSlot {
    String unitId;
    int network;
    int format;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdSlot)) {
            return false;
        }
        AdSlot slot = (AdSlot) obj;
        return this.network == slot.network
                && this.format == slot.format
                && TextUtils.equals(this.unitId, slot.unitId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal fields give the same string, and a null unit id becomes "null"
        // in both.
        return (unitId + ";" + network + ";" + format).hashCode();
    }

    @Override
    public String toString() {
        // toString is the key for the persisted error counts, so changing this format resets those
        // counts.
        return hashCode() + "[" + unitId + "-" + network + "-" + format + "]";
    }
}
