/*
 * Builds a tappable list of label candidates and returns the chosen one to the caller as an
 * activity result. When the intent carries a wine detail under EXTRA_DATE, the list is filled from
 * its two names, country, level, up to three grape varieties and winery, with each slash-separated
 * field split into separate entries. Otherwise the tags of the WineMarkBean under EXTRA_KIN_DATE
 * fill the list, and an input box with a preview row lets the user type a new label. Both paths
 * fill the shared list field before initLabelView binds it. Tapping a row or the preview returns
 * its text under EXTRA_TV with RESULT_OK and finishes.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.norderio.bean.json.WineMarkBean;
import com.norderio.bean.json.WineMarkTagsBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddLabelActivity extends BaseActivity {
    /**
     * Intent extra key for the WineDetailBean whose fields become label candidates.
     */
    public static final String EXTRA_DATE = "extra_date";
    /**
     * Result extra key under which the chosen label text is sent back.
     */
    public static final String EXTRA_TV = "extra_tv";
    /**
     * Intent extra key for the WineMarkBean whose existing tags are listed when no wine detail is
     * passed.
     */
    public static final String EXTRA_KIN_DATE = "extra_kin_date";

    @ViewInject(R.id.addlabel_listview)
    private ListView addlabel_listview;
    @ViewInject(R.id.addlabel_edit)
    private EditText addlabel_edit;
    @ViewInject(R.id.addlabel_tv)
    private TextView addlabel_tv;
    @ViewInject(R.id.title)
    private TextView title;

    private WineMarkBean addMarkBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlabel);
        ViewUtils.inject(this);
        setStautsBarGone(this);

        WineDetailBean wineDetailBean = (WineDetailBean) getIntent().getSerializableExtra(EXTRA_DATE);
        addMarkBean = (WineMarkBean) getIntent().getSerializableExtra(EXTRA_KIN_DATE);

        // The wine detail picks the mode: with it only generated candidates are listed, and
        // without it the custom-label input row is also shown.
        if (wineDetailBean != null) {
            wineDateToList(wineDetailBean);
            title.setText("\u9152\u6b3e\u6807\u7b7e");
        } else {
            title.setText("\u4e2a\u6027\u6807\u7b7e");
            kinDateToList(addMarkBean);
            initKinView();
        }

        // Runs after either branch has filled the list, because the adapter displays the list it
        // is given.
        initLabelView();
    }

    /**
     * Adds each tag's content in order and returns quietly when the bean or its tag list is null.
     */
    private void kinDateToList(WineMarkBean addMarkBean) {
        if (addMarkBean == null)
            return;
        List<WineMarkTagsBean> tag = addMarkBean.getTag();
        if (tag == null)
            return;
        for (WineMarkTagsBean wineMarkTagsBean : tag) {
            addList(wineMarkTagsBean.getTag_content());
        }
    }

    /**
     * Rows backing the adapter, each map holding one label under the key "name" that the adapter's
     * from-array reads.
     */
    List<HashMap<String, String>> list = new ArrayList<>();

    private void wineDateToList(WineDetailBean wineDetailBean) {
        if (wineDetailBean == null)
            return;
        addList(wineDetailBean.getName_ch());
        addList(wineDetailBean.getName_en());

        // A country value such as "France/Bordeaux" yields the two entries "France" and
        // "Bordeaux".
        String[] countrys = wineDetailBean.getCountry().split("/");
        for (int i = 0; i < countrys.length; i++) {
            addList(countrys[i]);
        }

        String[] levels = wineDetailBean.getLevel().split("/");
        for (int i = 0; i < levels.length; i++) {
            addList(levels[i]);
        }

        List<WineDetailGrapeVarietyBean> grape_variety_arr = wineDetailBean.getGrape_variety_arr();
        if (grape_variety_arr != null) {
            for (int i = 0; i < grape_variety_arr.size(); i++) {
                String[] grapes = grape_variety_arr.get(i).getGrape_name().split("/");
                for (int j = 0; j < grapes.length; j++) {
                    addList(grapes[j]);
                }
                // The check runs after index i is added, so at most indices 0, 1 and 2 are used:
                // with five varieties only the first three contribute, each still split on "/".
                if (i >= 2) break;
            }
        }

        String[] winerys = wineDetailBean.getWinery().split("/");
        for (int i = 0; i < winerys.length; i++) {
            addList(winerys[i]);
        }
    }

    /**
     * Drops names StringUtils.isBlank rejects, so empty fields add no row; duplicate names are
     * kept.
     */
    private void addList(String name) {
        if (StringUtils.isBlank(name))
            return;
        String key = "name";
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(key, name);
        list.add(hashMap);
    }

    private void initLabelView() {
        SimpleAdapter labelAdapter = new SimpleAdapter(this, list,
                R.layout.item_addlabel, new String[]{"name"},
                new int[]{R.id.item_addlabel_tv});
        addlabel_listview.setAdapter(labelAdapter);
        addlabel_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes the list directly, because the adapter shows its rows in list
                // order.
                intent.putExtra(EXTRA_TV, list.get(i).get("name"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The preview row shows a fixed prefix string followed by whatever is typed, and tapping it
     * submits that text.
     */
    private void initKinView() {
        addlabel_tv.setVisibility(View.VISIBLE);
        addlabel_edit.setVisibility(View.VISIBLE);
        addlabel_tv.setText(AppUtil.getRString(R.string.per_labeltv));

        addlabel_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilt on every edit, so typing "Dry" shows the prefix followed by "Dry".
                addlabel_tv.setText(AppUtil.getRString(R.string.per_labeltv)
                        + addlabel_edit.getText().toString());
            }
        });

        addlabel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvClick();
            }
        });
    }

    public void tvClick() {
        // The label is recovered by stripping the prefix back off the preview text; a blank
        // remainder means nothing was typed and nothing happens.
        String content = addlabel_tv.getText().toString().replace(AppUtil.getRString(R.string.per_labeltv), "");
        if (StringUtils.isBlank(content))
            return;
        // The new label is sent to the server only when the account's login type is not -1, but it
        // is returned to the caller in either case.
        if (NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1)
            NorderioApi.sendAddWineMark(this, content, "1");
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TV, content);
        setResult(RESULT_OK, intent);
        finish();
    }

}
