package com.library.light.func.lightmessenger.bean;

/**
 * One app's launches: from a single launch row or summed by MessengerDbHelper.
 */
public class AppUsageRecord {
    private String packageName;
    /**
     * Millis since the epoch. 0 means never launched, which LightAppStatisticActivity shows as
     * "-".
     */
    private long launchTime;
    /**
     * Stays 0 unless set; the two-argument constructor leaves it unset.
     */
    private int launchCount;
    private long endTime;

    /**
     * Empty, for code that fills the fields through setters.
     */
    public AppUsageRecord() {
    }

    public AppUsageRecord(String packageName, long launchTime) {
        this.packageName = packageName;
        this.launchTime = launchTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
