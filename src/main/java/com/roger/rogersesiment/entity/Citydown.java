/*
 * Immutable pair of a numeric city id and a city name, both fixed in the constructor and only read
 * afterwards through the two getters.
 */
package com.roger.rogersesiment.entity;

import java.io.Serializable;

/** 链接识别出的下级地域 */
public class Citydown implements Serializable {
    private int cityId;
    private String cityName;

    public Citydown(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
