/*
 * Serializable record of three public strings with no logic.
 */
package com.myapp.fzdt.beans;

import java.io.Serializable;

public class RvRuleBean implements Serializable {

    public String type;

    public String map;

    public String value;

}
