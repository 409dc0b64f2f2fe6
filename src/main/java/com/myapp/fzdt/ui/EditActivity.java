/*
 * Edits an existing shortcut passed in as JSON and returns the changed fields to the caller.
 * initViews wires the Done handler, then initData fills the form. The name box maps to shortName
 * and the detail box to detailUrl, while cityName cannot be edited and is passed back unchanged.
 * The result uses the same extra keys as CreateActivity's result.
 */
package com.myapp.fzdt.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.fzdt.util.GsonHelper;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.zsl.oil.R;

/**
 * 编辑自建列表
 */

public class EditActivity extends BaseActivity {

    private TextView rightMenu;
    private EditText nameInput, schemeInput, detailInput;

    private CityUrlScheme editingScheme;

    @Override
    public void initData() {
        editingScheme = null;
        if (getIntent() != null && getIntent().hasExtra("EXTRA_EDIT_CONTENT")) {
            String editContent = getIntent().getStringExtra("EXTRA_EDIT_CONTENT");
            // shortName must be non-null, because its length places the cursor at the end of the
            // name box.
            editingScheme = GsonHelper.getInstance().fromJson(editContent, CityUrlScheme.class);
            nameInput.setText(editingScheme.shortName);
            nameInput.setSelection(editingScheme.shortName.length());
            schemeInput.setText(editingScheme.url);
            // With no detailUrl the detail box stays blank, so Done returns an empty string for
            // it.
            if (!TextUtils.isEmpty(editingScheme.detailUrl)) {
                detailInput.setText(editingScheme.detailUrl);
            }
        }
    }

    @Override
    public void initViews() {
        titleView.setText("编辑");
        setBackNavigation(R.drawable.ic_arrow_back_white_24dp);
        nameInput = findView(R.id.et_input_name);
        schemeInput = findView(R.id.et_input_scheme);
        detailInput = findView(R.id.et_input_detail);

        rightMenu = findView(R.id.tvRightMenu);
        rightMenu.setText("完成");
        rightMenu.setVisibility(View.VISIBLE);

        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String scheme = schemeInput.getText().toString();
                String detail = detailInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(EditActivity.this, "名称不能为空~", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(scheme)) {
                    Toast.makeText(EditActivity.this, "URL Scheme不能为空~", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent data = new Intent();
                // cityName is read from editingScheme, so Done relies on the screen having been
                // opened with EXTRA_EDIT_CONTENT.
                data.putExtra("cityName", editingScheme.cityName);
                data.putExtra("shortName", name);
                data.putExtra("url", scheme);
                // Unlike CreateActivity, an empty detail is saved as is and replaces any earlier
                // detailUrl.
                data.putExtra("detailUrl", detail);
                // Without EXTRA_EDIT_POSITION, the result carries no position extra.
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
        return R.layout.activity_edit;
    }

}
