/*
 * Holds a city name and a list of Weather_Data entries, read and replaced through getters and
 * setters that do no checking.
 */
package com.valnozo.common.utils.weather;

import java.util.ArrayList;
import java.util.List;

public class Results {

    /**
     * Starts empty, so getDatas returns a non-null list until setDatas replaces it.
     */
    List<Weather_Data> weather_Data = new ArrayList<Weather_Data>();
    String currentCity;


    public List<Weather_Data> getDatas() {
        return weather_Data;
    }

    public void setDatas(List<Weather_Data> datas) {
        // Keeps the caller's list reference itself, so later changes to that list show here too.
        this.weather_Data = datas;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }


}
