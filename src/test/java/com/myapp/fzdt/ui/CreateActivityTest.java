/*
 * Drives the create screen against a TestServer. One test covers the preset list: it is fetched
 * from dis_server_scheme.html, refreshed by a swipe, kept when the page is missing, and a tapped
 * row is returned as the result. The other tests fill the form and check the toasts for empty
 * fields and the result extras, for a new entry and for an edited one. A server is started before
 * each test and stopped after it, so every test gets its own base URL and an empty page map.
 */
package com.myapp.fzdt.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.myapp.fzdt.TestServer;
import com.zsl.oil.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.myapp.fzdt.ui.AboutUsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    private TestServer server;

    @Before
    public void startServer() throws Exception {
        server = new TestServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Builds one JSON object by plain concatenation without escaping, so the arguments must not
     * contain quotes or backslashes.
     */
    private static String entry(String cityName, String shortName, String url, String detailUrl) {
        return "{\"cityName\":\"" + cityName + "\",\"shortName\":\"" + shortName + "\",\"url\":\"" + url
                + "\",\"detailUrl\":\"" + detailUrl + "\"}";
    }

    /**
     * Asserts that activity closed with RESULT_OK and these fields; returns the result.
     */
    static Intent assertReturned(Activity activity, String cityName, String shortName, String url, String detailUrl) {
        // Also used by EditActivityTest, since both screens return the same four string extras.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(cityName, data.getStringExtra("cityName"));
        assertEquals(shortName, data.getStringExtra("shortName"));
        assertEquals(url, data.getStringExtra("url"));
        assertEquals(detailUrl, data.getStringExtra("detailUrl"));
        return data;
    }

    /**
     * Mimics a swipe: it turns the spinner on, calls the layout's listener taken from its private
     * mListener field, and then idles until the screen turns the spinner off. The spinner going
     * off marks the load as done, whether it succeeded or failed.
     */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        TestServer.idleUntil(() -> !layout.isRefreshing());
    }

    @Test
    public void presetList_loadsRefreshesKeepsRowsOnFailure_tapReturnsEntry() throws Exception {
        // The URLs are served with &amp;, while the final assert expects a plain & in the returned
        // url.
        server.pages.put("dis_server_scheme.html", "[" + entry("付款码", "付", "pay://a?x=1&amp;y=2", "d1")
                + "," + entry("扫一扫", "扫", "scan://b", "d2") + "]");
        Activity activity = Robolectric.setupActivity(CreateActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvList);
        SwipeRefreshLayout layout = activity.findViewById(R.id.srLayout);
        // Loading is asynchronous, so the test waits for both rows. The views of the first bound
        // row are then read by id.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("付款码", text(activity, R.id.tv_city_name));
        assertEquals("付", text(activity, R.id.tv_short_name));

        server.pages.put("dis_server_scheme.html", "[" + entry("搜索", "搜", "web://c?q=1&amp;p=2", "d3") + "]");
        refresh(layout);
        assertEquals(1, list.getAdapter().getItemCount());

        // With no pages, every request gets a 404. The refresh must still end and leave the
        // previous single row in place.
        server.pages.clear();
        refresh(layout);
        assertFalse(layout.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        // A preset tap returns position -1. getIntExtra defaults to 0 here, so only an explicit -1
        // passes.
        assertEquals(-1, assertReturned(activity, "搜索", "搜", "web://c?q=1&p=2", "d3").getIntExtra("position", 0));
    }

    @Test
    public void done_needsNameAndScheme_returnsNewEntry() {
        Activity activity = Robolectric.setupActivity(CreateActivity.class);
        // The name is checked first and then the scheme, each with its own toast, and the screen
        // stays open until both are filled.
        activity.findViewById(R.id.tvRightMenu).performClick();
        assertEquals("快捷名称不能为空~", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_input_name)).setText("付款码");
        activity.findViewById(R.id.tvRightMenu).performClick();
        assertEquals("URL Scheme不能为空~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_input_scheme)).setText("pay://a");
        activity.findViewById(R.id.tvRightMenu).performClick();
        assertFalse(assertReturned(activity, "付款码", "", "pay://a", "zsl://from_create").hasExtra("position"));
    }

    @Test
    public void editContent_fillsFormAndKeepsDetailUrl() {
        // EXTRA_EDIT_CONTENT is the entry as JSON and EXTRA_EDIT_POSITION is its index. With both
        // set, the screen shows a different title and pre-fills the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class)
                .putExtra("EXTRA_EDIT_CONTENT", entry("付款码", "付", "pay://a", "d1"))
                .putExtra("EXTRA_EDIT_POSITION", 3);
        Activity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        assertEquals("自定义快捷指令", text(activity, R.id.tvTitle));
        assertEquals("付款码", text(activity, R.id.et_input_name));
        assertEquals("pay://a", text(activity, R.id.et_input_scheme));
        // On this screen, et_input_detail holds the short name 付, while the returned detailUrl
        // stays d1 from the JSON.
        assertEquals("付", text(activity, R.id.et_input_detail));

        activity.findViewById(R.id.tvRightMenu).performClick();
        // The position passed in comes back as the position extra, 3 here.
        assertEquals(3, assertReturned(activity, "付款码", "付", "pay://a", "d1").getIntExtra("position", 0));
    }
}
