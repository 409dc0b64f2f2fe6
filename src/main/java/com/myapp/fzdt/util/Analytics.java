/*
 * Sends a named event to Umeng analytics using the application-wide context.
 */
package com.myapp.fzdt.util;

import com.myapp.fzdt.App;
import com.umeng.analytics.MobclickAgent;

public class Analytics {

    public static void logEvent(String event) {
        MobclickAgent.onEvent(App.instance, event);
    }
}
