package com.myapp.jiankangma.beans;

import java.io.Serializable;

/**
 * A shortcut: its name, short name, URL scheme and detail URL.
 */
public class CityUrlScheme implements Serializable {

    public String cityName;

    public String shortName;

    public String url;

    public String detailUrl;

}
