// Replacement for the city picker module com.git.citypicker (not served): the city found by locating.
package com.git.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
