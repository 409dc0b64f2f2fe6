/*
 * Downloads the server's version-parameter page in the background and stores its body HTML in the
 * CACHE preferences. When the download fails, it stores an empty string instead. isEnabled returns
 * false for any argument.
 */
package com.myapp.fzdt.util;

import com.myapp.fzdt.config.ServerConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;

public class VersionParamLoader {

    /**
     * 拉取服务器上的版本参数并写入缓存，失败时写入空字符串
     */
    public static void fetchVersionParam() {
        // Fetching runs on the io scheduler, and the preference write happens on the main thread.
        Observable.fromArray("version_param.html")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        try {
                            return Jsoup.connect(ServerConfig.getBaseUrl() + url).get().body().html();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // RxJava 2 turns a null result from map into an error, so a failed fetch
                        // reaches onError instead of onNext.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Each successful fetch overwrites the previously cached value.
                        PrefsHelper.getInstance().putValue("CACHE", "CACHE_CAONTROL_VERSION_PARAM_NET", s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PrefsHelper.getInstance().putValue("CACHE", "CACHE_CAONTROL_VERSION_PARAM_NET", "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static boolean isEnabled(boolean def) {
        return false;
    }
}
