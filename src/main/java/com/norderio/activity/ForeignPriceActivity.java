/*
 * Shows three tappable cards for one wine, each inflated from the same item layout with a logo and
 * a label, and opens the matching URL in an in-app browser when a card is tapped. The
 * WineDetailBean arrives as a serializable intent extra under EXTRA and supplies both the logo and
 * the link for each card. The three views are kept in fields so onClick can tell by identity which
 * card was tapped.
 */
package com.norderio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.bean.json.WineDetailBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ForeignPriceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key under which the caller must put the WineDetailBean.
     */
    public static final String EXTRA = "extra";
    private WineDetailBean wineDetailDataBean = null;
    @ViewInject(R.id.foreign_card_linear)
    private LinearLayout foreign_card_linear;
    private View view1, view2, view3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_price);
        ViewUtils.inject(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.wine_search_activity);
        initView();
    }

    private void initView() {
        // getSerializableExtra returns null if the extra is absent, and the displayImage calls
        // below would then throw NullPointerException.
        wineDetailDataBean = (WineDetailBean) getIntent().getSerializableExtra(EXTRA);
        // Inflated with no parent; each card gets its layout params from the LinearLayout when it
        // is added.
        view1 = View.inflate(this, R.layout.item_foreign_price, null);
        view2 = View.inflate(this, R.layout.item_foreign_price, null);
        view3 = View.inflate(this, R.layout.item_foreign_price, null);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        imageLoader.displayImage(wineDetailDataBean.getWsearcher_logo(), (ImageView) view1.findViewById(R.id.foreign_item_img));
        imageLoader.displayImage(wineDetailDataBean.getSnooth_logo(), (ImageView) view2.findViewById(R.id.foreign_item_img));
        imageLoader.displayImage(wineDetailDataBean.getCtracker_logo(), (ImageView) view3.findViewById(R.id.foreign_item_img));

        ((TextView) view1.findViewById(R.id.foreign_item_text)).setText(AppUtil.getRString(R.string.foreign_wine_search));
        ((TextView) view2.findViewById(R.id.foreign_item_text)).setText(AppUtil.getRString(R.string.foreign_snooth));
        ((TextView) view3.findViewById(R.id.foreign_item_text)).setText(AppUtil.getRString(R.string.foreign_tarcker));
        // The order of these addView calls sets the on-screen order of the three cards.
        foreign_card_linear.addView(view1);
        foreign_card_linear.addView(view2);
        foreign_card_linear.addView(view3);
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so this compares object identity with each stored card.
        if (v.equals(view1)) {
            Utility.openInnerBrowser(this, wineDetailDataBean.getWsearcher_url());
        } else if (v.equals(view2)) {
            Utility.openInnerBrowser(this, wineDetailDataBean.getSnooth_url());
        } else if (v.equals(view3)) {
            Utility.openInnerBrowser(this, wineDetailDataBean.getCtracker_url());
        }

    }
}
