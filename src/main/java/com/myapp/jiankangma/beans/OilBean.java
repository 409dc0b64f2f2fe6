package com.myapp.jiankangma.beans;

import java.io.Serializable;

/**
 * An entry of the list that GsonHelper.fromJsonList parses. No field of it is read.
 */
public class OilBean implements Serializable {

}
