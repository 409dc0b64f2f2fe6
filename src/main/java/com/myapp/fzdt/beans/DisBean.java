/*
 * Serializable item of four public strings, used as the element type of AppParamsBean's dis list;
 * toString prints each value in single quotes.
 */
package com.myapp.fzdt.beans;

import java.io.Serializable;

public class DisBean implements Serializable{
    public String name;
    public String desc;
    public String url;
    public String icon;

    @Override
    public String toString() {
        return "DisBean{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
