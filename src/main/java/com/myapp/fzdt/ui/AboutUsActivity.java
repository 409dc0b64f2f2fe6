/*
 * Shows the about screen: a version and channel line, plus four rows that open the app-store page,
 * the website, the privacy page or the user agreement. BaseActivity calls initViews first, which
 * looks up the version view and registers this activity as the listener for all four rows. It then
 * calls initData to set the title, back arrow and version text, and onClick routes each tapped row
 * by its view id.
 */
package com.myapp.fzdt.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.myapp.fzdt.App;
import com.myapp.fzdt.config.ServerConfig;
import com.myapp.fzdt.util.ChannelUtils;
import com.zsl.oil.R;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionView;

    @Override
    public void initData() {
        titleView.setText("关于我们");
        setBackNavigation(R.drawable.ic_arrow_back_white_24dp);
        // The channel comes from ChannelUtils.getChannel, which returns its cached value or, when
        // that is empty, reads it from the APK.
        versionView.setText("版本号：1.0.0 渠道名：" + ChannelUtils.getChannel());
    }

    @Override
    public void initViews() {
        versionView = findView(R.id.tx_us_version);
        setClickListeners(this, R.id.rl_us_good, R.id.rl_us_channel, R.id.rl_us_privacy, R.id.rl_us_xy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_us_good:
                // If no app handles the market: URI, startActivity throws; the catch absorbs this,
                // so the tap does nothing.
                try {
                    String mAddress = "market://details?id="+getPackageName();
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(mAddress));
                    startActivity(marketIntent);
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.rl_us_channel:
                startActivity(WebActivity.newIntent(AboutUsActivity.this,"http://www.app-vendor.example","官网"));
                break;
            case R.id.rl_us_privacy:
                startActivity(WebActivity.newIntent(App.instance, ServerConfig.getBaseUrl()+"oil_privacy.html","隐私政策"));
                break;
            case R.id.rl_us_xy:
                startActivity(WebActivity.newIntent(App.instance, ServerConfig.getBaseUrl()+"oil_xy.html","用户协议"));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }
}
