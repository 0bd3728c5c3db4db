package com.dev.abcdapps.nearbymosque.clasess;

/**
 * One row of the mosques table: name, address (the place's vicinity), distance from the device as
 * text, and the mosque's coordinates as text.
 */
public class Mosque {
    String name;
    String address;
    String distance;
    String lat;
    String lng;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLng() {
        return lng;
    }

}
