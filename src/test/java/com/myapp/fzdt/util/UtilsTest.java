/*
 * Exercises the app's helpers under Robolectric: typed preferences, the version-parameter fetch
 * against a TestServer, the channel name read from the APK, Gson parsing, asset reading, the
 * location check, and the file provider and receiver that the manifest declares. The channel test
 * rewrites ChannelUtils.channel and the application's sourceDir to force fresh lookups. The
 * version test waits on the main looper for the asynchronous fetch to write the preference cache.
 */
package com.myapp.fzdt.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.myapp.fzdt.App;
import com.myapp.fzdt.TestServer;
import com.myapp.fzdt.beans.AppParamsBean;
import com.myapp.jiankangma.beans.CityUrlScheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The same JSON is served as the version page and parsed as AppParamsBean, so both tests agree
     * on its content.
     */
    private static final String PARAMS = "{\"isShowSignIcon\":true,\"dis\":[{\"name\":\"n\",\"url\":\"u\"}]}";

    @Test
    public void prefsStoreEachType_otherTypesAreNeitherWrittenNorRead() {
        PrefsHelper prefs = PrefsHelper.getInstance();
        // Boolean, String, Long, Integer and Float values each round-trip. Each getValue call gets
        // a default of the same type, an empty string for the String, because the default's type
        // decides what is read.
        Object[] values = {true, "s", 5L, 7, 1.5f};
        for (int i = 0; i < values.length; i++) {
            prefs.putValue("test", "key" + i, values[i]);
            assertEquals(values[i], prefs.getValue("test", "key" + i, values[i] instanceof String ? "" : values[i]));
        }
        // A Double is not a stored type. The put leaves key1 holding "s", and a get with a Double
        // default just returns that default.
        prefs.putValue("test", "key1", 2.5d);
        assertEquals("s", prefs.getValue("test", "key1", "x"));
        assertEquals(2.5d, prefs.getValue("test", "key1", 2.5d));
    }

    @Test
    public void versionParam_storesPageBody_orEmptyOnFailure() throws Exception {
        try (TestServer server = new TestServer()) {
            server.pages.put("version_param.html", PARAMS);
            // The fetch completes asynchronously, so the test idles the looper until the cache
            // holds the page body and then asserts it.
            VersionParamLoader.fetchVersionParam();
            TestServer.idleUntil(() -> PARAMS.equals(cached()));
            assertEquals(PARAMS, cached());

            server.pages.clear();
            VersionParamLoader.fetchVersionParam();
            // After a 404, the cached value becomes the empty string rather than keeping the old
            // body.
            TestServer.idleUntil(() -> "".equals(cached()));
            assertEquals("", cached());
        }
    }

    private static Object cached() {
        // The default, none, differs from both expected values, so the waits cannot pass before
        // something has been written.
        return PrefsHelper.getInstance().getValue("CACHE", "CACHE_CAONTROL_VERSION_PARAM_NET", "none");
    }

    @Test
    public void channel_presetThenApkEntryThenManifest() throws Exception {
        // With the preset channel in place, the result is huawei.
        assertEquals("huawei", ChannelUtils.getChannel());
        File apk = new File(App.instance.getFilesDir(), "app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // An APK whose META-INF holds the entry dcchannel_abc_1 yields the channel abc_1.
            zip.putNextEntry(new ZipEntry("META-INF/dcchannel_abc_1"));
        }
        App.instance.getApplicationInfo().sourceDir = apk.getPath();
        // Clearing the cached channel makes getChannel read the APK at sourceDir again.
        ChannelUtils.channel = "";
        assertEquals("abc_1", ChannelUtils.getChannel());

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        }
        ChannelUtils.channel = "";
        // An APK without such an entry falls back to huawei.
        assertEquals("huawei", ChannelUtils.getChannel());
    }

    @Test
    public void gsonParsesBeansAndLists() {
        // A leading space and a trailing newline around the JSON are accepted, and an & inside a
        // value is kept as is.
        CityUrlScheme scheme = GsonHelper.getInstance().fromJson(" {\"cityName\":\"c\",\"url\":\"a://b?x=1&y=2\"}\n",
                CityUrlScheme.class);
        assertEquals("c", scheme.cityName);
        assertEquals("a://b?x=1&y=2", scheme.url);
        AppParamsBean params = GsonHelper.getInstance().fromJson(PARAMS, AppParamsBean.class);
        assertTrue(params.isShowSignIcon);
        assertEquals("u", params.dis.get(0).url);
        // Two empty objects still give a list of two entries.
        assertEquals(2, GsonHelper.getInstance().fromJsonList("[{},{}]").size());
    }

    @Test
    public void assetLinesJoined_missingAssetEmpty() {
        // Lines are joined without separators, so first line and second line run together. A
        // missing asset gives an empty string.
        assertEquals("first linesecond line", AssetReader.readAsset(App.instance, "lines.txt"));
        assertEquals("", AssetReader.readAsset(App.instance, "missing.txt"));
    }

    @Test
    public void locationEnabledByEitherProvider() {
        LocationManager manager = (LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off the check is false; turning on either one alone is enough to
        // make it true.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(LocationUtils.isLocationEnabled(App.instance));
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(LocationUtils.isLocationEnabled(App.instance));
    }

    @Test
    public void providerSharesAppFiles_receiverIsRegistered() throws Exception {
        File file = new File(App.instance.getFilesDir(), "shared.txt");
        Files.write(file.toPath(), "bytes".getBytes(StandardCharsets.UTF_8));
        // The authority must match the provider declared for the app. The content URI is then read
        // back through the resolver to check that the provider serves the file's bytes.
        Uri uri = FileProvider.getUriForFile(App.instance, "com.zsl.oil.fileprovider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = App.instance.getContentResolver().openInputStream(uri)) {
            assertEquals("bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // The receiver is addressed by class name, so the query finds it only if the manifest
        // declares it.
        Intent broadcast = new Intent().setClassName(App.instance, "com.myapp.fzdt.recervers.MyReceiver");
        assertEquals(1, App.instance.getPackageManager().queryBroadcastReceivers(broadcast, 0).size());
    }
}
