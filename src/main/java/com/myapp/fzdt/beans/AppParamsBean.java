/*
 * Serializable holder for the app's runtime switches, text and links, plus a list of DisBean
 * items. Its fields are public and carry no logic, and toString prints every field, with the list
 * shown through each DisBean's own toString.
 */
package com.myapp.fzdt.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: APP运行的配置参数
 *
 */

public class AppParamsBean implements Serializable{

    public boolean isShowVipFunc;
    public boolean isUsePrivateGDT;

    //是否显示签到图标
    public boolean isShowSignIcon;
    public String appTip;
    public String apkUrl;
    public String txCard;
    public List<DisBean> dis;

    /**
     * A null string still prints inside quotes, as 'null'.
     */
    @Override
    public String toString() {
        return "AppParamsBean{" +
                "isShowVipFunc=" + isShowVipFunc +
                ", isUsePrivateGDT=" + isUsePrivateGDT +
                ", isShowSignIcon=" + isShowSignIcon +
                ", appTip='" + appTip + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", txCard='" + txCard + '\'' +
                ", dis=" + dis +
                '}';
    }
}
