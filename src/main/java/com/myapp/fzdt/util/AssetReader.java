/*
 * Reads a text file from the app's assets into one string; readAsset opens the asset and
 * readStream joins its lines.
 */
package com.myapp.fzdt.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Asset目录下文件读取工具类
 *
 */

public class AssetReader {

    /**
     * 读取 Assets 资料夹下文件的内容
     * @param context
     * @param assetName 文件名称
     * @return 文件内容
     */
    public static String readAsset(Context context, String assetName) {
        try {
            return readStream(context.getAssets().open(assetName));
        } catch (Exception e) {
            // Any failure, such as a missing asset, yields an empty string instead of an
            // exception.
            return  "";
        }
    }

    private static String readStream(InputStream inputStream) {

        StringBuilder stringBuilder = new StringBuilder();

        try {

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                // Line breaks are dropped, so a file with the lines a and b reads as ab.
                stringBuilder.append(line);
            }

            inputStream.close();

        } catch (IOException e) {

        }

        return stringBuilder.toString();
    }
}
