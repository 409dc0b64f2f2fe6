/*
 * Base screen class that sets up a shared toolbar and title views, then hands the rest of the
 * setup to subclasses in a fixed order. onCreate inflates getLayoutId, looks up the toolbar views,
 * calls initViews and only then initData, so views exist before data fills them. Subclasses use
 * findView for cached lookups and setClickListeners to attach one listener to many views. Every
 * screen reports its resume and pause to Umeng analytics.
 */
package com.myapp.fzdt.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zsl.oil.R;

public abstract class BaseActivity extends AppCompatActivity{
    protected Toolbar toolbar;
    protected TextView titleView, subtitleView, leftMenuView;

    /**
     * Maps a view id to its view, so repeated findView calls skip the view-tree search.
     */
    protected SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Every id must exist in the current layout; for a missing id, findViewById returns null and
     * this call throws.
     */
    public void setClickListeners(View.OnClickListener onClickListener, int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(onClickListener);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Usable from initViews onward, because toolbar is assigned before initViews runs.
     */
    public void setBackNavigation(int iconResId) {
        toolbar.setNavigationIcon(iconResId);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvSubTitle);
        leftMenuView = findViewById(R.id.tvLeftMenu);
        initViews();
        initData();
    }

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }



}
