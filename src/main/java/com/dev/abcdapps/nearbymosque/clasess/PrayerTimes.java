/*
 * A plain holder with an unchecked getter and setter per field; each value stays null until its
 * setter runs, and times keep whatever text format they were stored in.
 */
package com.dev.abcdapps.nearbymosque.clasess;

/**
 * One day of the prayer_time table: its date and the six times as the service gave them.
 */
public class PrayerTimes {
    /**
     * Kept as text; nothing here parses or compares dates.
     */
    String date;
    String fajr;
    String shurooq;
    String dhuhr;
    String asr;
    String maghrib;
    String isha;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setFajr(String fajr) {
        this.fajr = fajr;
    }

    public String getFajr() {
        return fajr;
    }

    public void setShurooq(String shurooq) {
        this.shurooq = shurooq;
    }

    public String getShurooq() {
        return shurooq;
    }

    public void setDhuhr(String dhuhr) {
        this.dhuhr = dhuhr;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public void setAsr(String asr) {
        this.asr = asr;
    }

    public String getAsr() {
        return asr;
    }

    public void setMaghrib(String maghrib) {
        this.maghrib = maghrib;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public void setIsha(String isha) {
        this.isha = isha;
    }

    public String getIsha() {
        return isha;
    }

}
