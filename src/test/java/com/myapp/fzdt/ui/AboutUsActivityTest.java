/*
 * Checks the about screen in Robolectric: its title, its version and channel text, that the
 * toolbar's back arrow finishes it, and where each row leads. The market row is tapped with and
 * without intent checking. Each web row's started intent is fed into a real WebActivity, so that
 * its title and loaded URL can be compared.
 */
package com.myapp.fzdt.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.myapp.fzdt.config.ServerConfig;
import com.zsl.oil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Shared with the other screen tests: reads the text of a TextView by id from any activity.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleVersionAndChannel_backArrowCloses() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("关于我们", text(activity, R.id.tvTitle));
        assertEquals("版本号：1.0.0 渠道名：huawei", text(activity, R.id.tx_us_version));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is not looked up by id; every ImageButton child of the toolbar is
        // clicked, and the back arrow is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenMarketAndWebPages() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // No app handles the market link: the tap does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rl_us_good).performClick();
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // With checks off, the started intent is recorded whether or not an app would handle it,
        // so the second tap yields the market intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.rl_us_good).performClick();
        assertEquals("market://details?id=com.zsl.oil", shadow.getNextStartedActivity().getDataString());

        // The three arrays are indexed together: row i must open urls[i] under titles[i]. The
        // privacy and agreement addresses are built from ServerConfig.getBaseUrl(), so they follow
        // server.base.url whenever it is set.
        int[] rows = {R.id.rl_us_channel, R.id.rl_us_privacy, R.id.rl_us_xy};
        String[] urls = {"http://www.app-vendor.example", ServerConfig.getBaseUrl() + "oil_privacy.html",
                ServerConfig.getBaseUrl() + "oil_xy.html"};
        String[] titles = {"官网", "隐私政策", "用户协议"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each tap is matched with its
            // own intent.
            Intent intent = shadow.getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(titles[i], text(web, R.id.tvTitle));
            // The shadow WebView records the URL passed to loadUrl without fetching it.
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
