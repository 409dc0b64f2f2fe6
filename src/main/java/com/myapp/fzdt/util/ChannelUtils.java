/*
 * Works out the distribution channel name and caches it in a static field. getChannel returns the
 * cached value when it is non-empty. Otherwise it scans the installed APK for a
 * META-INF/dcchannel_ entry and takes the text after its first underscore. When no such entry
 * exists, it falls back to the UMENG_CHANNEL manifest meta-data.
 */
package com.myapp.fzdt.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.myapp.fzdt.App;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取当前app的渠道号：读取apk中META-INF文件夹内的渠道文件，
 * 找不到时读取 UMENG_CHANNEL 元数据
 */
public class ChannelUtils {
    /**
     * Starts non-empty, so getChannel returns it without scanning unless it is first set to empty
     * or null.
     */
    public static String channel = "huawei";

    /**
     * 获取Meta-INF目录下的渠道文件
     *
     * @return 运行时的渠道
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {

            String apkPath = App.instance.getApplicationInfo().sourceDir;
            ZipFile zipFile = null;
            String channelTmp = "";
            try {
                zipFile = new ZipFile(apkPath);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {

                    ZipEntry entry = entries.nextElement();
                    String entryName = entry.getName();

                    // Only the first matching entry counts; the loop stops there.
                    if (entryName.startsWith("META-INF/dcchannel_")) {
                        channelTmp = entryName;
                        break;
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                if (zipFile != null) {

                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Example: META-INF/dcchannel_store1 splits into two parts, so the channel becomes
            // store1, and text after any further underscores is kept whole. With no match,
            // channelTmp is empty, split gives one part, and the meta-data is used instead.
            String[] split = channelTmp.split("_");

            if (split == null || split.length < 2) {
                channel = readMetaData("UMENG_CHANNEL");
            } else {
                channel = channelTmp.substring(split[0].length() + 1);
            }
        }

        return channel;
    }

    private static String readMetaData(String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = App.instance.getPackageManager()
                    .getApplicationInfo(App.instance.getPackageName(), PackageManager.GET_META_DATA);

            // A missing key gives null, which leaves channel empty, so the next getChannel call
            // scans again.
            return (String) appInfo.metaData.get(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "self";
        }
    }

}
