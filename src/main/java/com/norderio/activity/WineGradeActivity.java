/*
 * Shows a wine's score table. The header is filled by Utility.setWineMarkDataView from the two
 * serializable extras, and each WineGradeBean in the detail bean's grade list becomes one row
 * holding a year and five score columns.
 */
package com.norderio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineGradeBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WineGradeActivity extends BaseActivity {

    private WineDetailBean wineDetailDataBean;

    private WineSimpleDataBean mWineSimpleDataBean;

    private ListView listview;

    public static final String WINEDATE = "winedate";
    public static final String GRADE = "grade";

    /**
     * Map keys for each row; the key array and the view id array passed to SimpleAdapter must list
     * them in the same order, since the nth key fills the nth view.
     */
    private String year = "year";
    private String rp = "rp";
    private String ws = "ws";
    private String we = "we";
    private String de = "de";
    private String jr = "jr";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winegrade_avtivity);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.grade_activity);
        initView();
    }

    private void initView() {

        mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra(WINEDATE);
        // The detail bean is passed to the header helper and is also read for its grade list
        // below.
        wineDetailDataBean = (WineDetailBean) getIntent().getSerializableExtra(GRADE);
        Utility.setWineMarkDataView(this, mWineSimpleDataBean, imageLoader, options, true, wineDetailDataBean);

        listview = (ListView) findViewById(R.id.grade_listview);

        List<HashMap<String, String>> gradelist = new ArrayList<>();

        List<WineGradeBean> wineGrade = wineDetailDataBean.getGrade();
        for (int i = 0; i < wineGrade.size(); i++) {
            WineGradeBean wingrdata = wineGrade.get(i);
            // One map per grade entry, holding the year and the five scores as strings.
            HashMap<String, String> map = new HashMap<>();
            map.put(year, wingrdata.getYear());
            map.put(rp, wingrdata.getRP());
            map.put(ws, wingrdata.getWS());
            map.put(we, wingrdata.getWE());
            map.put(de, wingrdata.getDE());
            map.put(jr, wingrdata.getJR());
            gradelist.add(map);
        }


        SimpleAdapter simpleadapter = new SimpleAdapter(this, gradelist, R.layout.item_grade, new String[]{year, rp, ws, we, de, jr}, new int[]{R.id.grade_item_year, R.id.grade_item_rp, R.id.grade_item_ws, R.id.grade_item_we, R.id.grade_item_de, R.id.grade_item_jr}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // 隔行变色
                if (position % 2 == 1) {
                    view.setBackgroundColor(Color.parseColor("#f7f7f7"));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
                return view;
            }

        };

        listview.setAdapter(simpleadapter);
    }
}
