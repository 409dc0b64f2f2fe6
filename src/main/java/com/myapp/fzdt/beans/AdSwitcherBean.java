package com.myapp.fzdt.beans;

import java.io.Serializable;

/**
 * Desc: 广告开关
 *
 */

public class AdSwitcherBean implements Serializable{

    //版本号
    public String version;
    //渠道
    public String channel;

}
