/*
 * Shows one web page with a title in the toolbar. newIntent packs the address and the title as the
 * "url" and "title" extras, and initData reads them back into the title view and the WebView.
 * initData uses the WebView that initViews looks up, so it relies on initViews having run first.
 */
package com.myapp.fzdt.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.zsl.oil.R;

/**
 * 网页: the page of the "url" extra, under the "title" extra
 */

public class WebActivity extends BaseActivity {

    private WebView webView;

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public void initData() {
        titleView.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initViews() {
        setBackNavigation(R.drawable.ic_arrow_back_white_24dp);
        webView = findView(R.id.webView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }
}
