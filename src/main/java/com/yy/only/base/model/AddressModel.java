/*
 * Serializable weather address holding a text description, empty by default, plus its latitude and
 * longitude.
 */
package com.yy.only.base.model;

import java.io.Serializable;

public class AddressModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String addressDesc = "";
    public double latitude;
    public double longitude;
}
