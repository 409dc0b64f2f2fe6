/*
 * Lets the user define a shortcut by hand or pick one from a list supplied by the server, and
 * returns the choice to the caller as result extras. initViews finds the inputs and installs the
 * Done handler. initData then pre-fills the form from a JSON-encoded CityUrlScheme if one was
 * passed, sets up the list and starts loadSchemes, which swipe-to-refresh repeats. Both Done and a
 * list tap finish with RESULT_OK and the same extra keys: cityName, shortName, url and detailUrl.
 * They differ in where the values come from and in the position extra.
 */
package com.myapp.fzdt.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.myapp.fzdt.azlist.ListItemDecoration;
import com.myapp.fzdt.config.ServerConfig;
import com.myapp.fzdt.util.GsonHelper;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.zsl.oil.R;

import city.scheme.list.adapter.CityListAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自建列表
 */

public class CreateActivity extends BaseActivity {

    private TextView rightMenu;
    private EditText nameInput, schemeInput, detailInput;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CityListAdapter adapter;

    /**
     * Set only when the screen opens with EXTRA_EDIT_CONTENT; null means a new entry. It decides
     * which detailUrl Done returns.
     */
    private CityUrlScheme editingScheme;

    @Override
    public void initData() {
        editingScheme = null;
        if (getIntent() != null && getIntent().hasExtra("EXTRA_EDIT_CONTENT")) {
            String editContent = getIntent().getStringExtra("EXTRA_EDIT_CONTENT");
            // The extra holds JSON for one CityUrlScheme; its cityName must be non-null, because
            // its length is used to put the cursor at the end of the name box.
            editingScheme = GsonHelper.getInstance().fromJson(editContent, CityUrlScheme.class);
            nameInput.setText(editingScheme.cityName);
            nameInput.setSelection(editingScheme.cityName.length());
            schemeInput.setText(editingScheme.url);
            if (!TextUtils.isEmpty(editingScheme.shortName)) {
                detailInput.setText(editingScheme.shortName);
            }
        }
        // List setup must come before loadSchemes, because the fetch result is written into
        // adapter.
        adapter = new CityListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListItemDecoration(new ListItemDecoration.Config(this)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent data = new Intent();
                data.putExtra("cityName", adapter.getItem(position).cityName);
                data.putExtra("shortName", adapter.getItem(position).shortName);
                data.putExtra("detailUrl", adapter.getItem(position).detailUrl);
                data.putExtra("url", adapter.getItem(position).url);
                // A picked preset always returns position -1, while Done returns
                // EXTRA_EDIT_POSITION or no position extra at all.
                data.putExtra("position", -1);
                // 设置结果，并进行传送
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // Fetches once when the screen opens; the refresh listener below runs the same fetch again
        // on each swipe.
        loadSchemes();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSchemes();
            }
        });
    }

    /**
     * Fetches the preset list from the server and turns each escaped "&amp;" back into "&". For
     * example, "a?x=1&amp;y=2" becomes "a?x=1&y=2", so query strings stay usable.
     */
    private void loadSchemes() {
        // The single file name is mapped to page text on the io scheduler, and results are
        // observed on the main thread, so the adapter and the spinner are only touched there.
        Observable.fromArray("dis_server_scheme.html")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        try {
                            return Jsoup.connect(ServerConfig.getBaseUrl() + url).get().body().html()
                                    .replaceAll("&amp;", "&");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When map returns null, RxJava 2 signals a NullPointerException, so any
                        // fetch failure ends in onError rather than onNext.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String value) {
                        refreshLayout.setRefreshing(false);
                        // Only a non-empty body replaces the list. The body must be a JSON array
                        // of CityUrlScheme objects, and the old items are cleared before the new
                        // ones are added.
                        if (!TextUtils.isEmpty(value)) {
                            List<CityUrlScheme> items = GsonHelper.getInstance().fromJson(value,
                                    new TypeToken<ArrayList<CityUrlScheme>>() {
                                    }.getType());
                            adapter.getData().clear();
                            adapter.addData(items);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the spinner on failure; the list keeps its previous items.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initViews() {
        titleView.setText("自定义快捷指令");
        setBackNavigation(R.drawable.ic_arrow_back_white_24dp);
        nameInput = findView(R.id.et_input_name);
        schemeInput = findView(R.id.et_input_scheme);
        detailInput = findView(R.id.et_input_detail);

        rightMenu = findView(R.id.tvRightMenu);
        rightMenu.setText("完成");
        rightMenu.setVisibility(View.VISIBLE);

        refreshLayout = findView(R.id.srLayout);

        recyclerView = findView(R.id.rvList);

        // Text is read when Done is tapped; a name made only of spaces counts as non-empty here.
        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String scheme = schemeInput.getText().toString();
                String detail = detailInput.getText().toString();
                // Name and scheme are required; detail may be empty and is then returned as an
                // empty string.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(CreateActivity.this, "快捷名称不能为空~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(scheme)) {
                    Toast.makeText(CreateActivity.this, "URL Scheme不能为空~", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("cityName", name);
                data.putExtra("shortName", detail);
                data.putExtra("url", scheme);
                if (editingScheme == null || TextUtils.isEmpty(editingScheme.detailUrl)) {
                    data.putExtra("detailUrl", "zsl://from_create");
                } else {
                    data.putExtra("detailUrl", editingScheme.detailUrl);
                }
                // The position is copied only when the caller passed EXTRA_EDIT_POSITION; for a
                // new entry, no position extra is sent.
                if (getIntent() != null && getIntent().hasExtra("EXTRA_EDIT_POSITION")) {
                    data.putExtra("position", getIntent().getIntExtra("EXTRA_EDIT_POSITION", 0));
                }
                // 设置结果，并进行传送
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create;
    }

}
