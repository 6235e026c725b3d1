/*
 * Lists a wine's retailers grouped by vintage year in a table, using the detail bean passed in the
 * launch intent. onCreate first flattens the bean's year list into yearRetailerBeans: a year row
 * followed by one row for each retailer of that year. It then adds one table item per entry in the
 * same order. A tap opens, in the in-app browser, the product URL of the entry at the tapped
 * position.
 */
package com.norderio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import com.norderio.R;
import com.norderio.bean.YearRetailerBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailYearBean;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class WineRetailerActivity extends BaseActivity{
	public static final String WINE_DETAIL_DATA = "wine_detail_data";
	private WineDetailBean wineDetailDataBean = null;
	
	
	/**
	 * Flat row list whose positions match the table's item indices; it is filled once in onCreate.
	 */
	List<YearRetailerBean> yearRetailerBeans = new ArrayList<>();
	private WineSimpleDataBean mWineSimpleDataBean;
	
	/**
	 * Row kinds stored in YearRetailerBean.type: a year header or a retailer.
	 */
	private static final int YEAR_TYPE = 1;
	private static final int RETAILER_TYPE = 2;
	
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wine_retailer);
		
		((TextView)findViewById(R.id.title)).setText(R.string.wine_retailer_title);
		
		// This extra must be present: the loop below calls getYear_list on it without a null
		// check, and it iterates each year's retailer list the same way.
		wineDetailDataBean = (WineDetailBean) getIntent().getSerializableExtra(WINE_DETAIL_DATA);
		mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra("wine_simple_data");
		
		
		for (WineDetailYearBean yearBean : wineDetailDataBean.getYear_list()){
			// A year with an empty year string gets no header row, but its retailers are still
			// added, so they appear under the previous header.
			if(!StringUtils.isEmpty(yearBean.getYear())){
				YearRetailerBean yearRetailerBean = new YearRetailerBean();
				yearRetailerBean.type = YEAR_TYPE;
				yearRetailerBean.year = yearBean.getYear();
				yearRetailerBeans.add(yearRetailerBean);
			}
			
			List<WineDetailYearRetailearBean> retailearList = yearBean.getRetailear_list();
			for (WineDetailYearRetailearBean retailerBean : retailearList){
				YearRetailerBean yearRetailerBean = new YearRetailerBean();
				yearRetailerBean.type = RETAILER_TYPE;
				yearRetailerBean.price = retailerBean.getPrice();
				yearRetailerBean.retailear_name = retailerBean.getRetailear_name();
				yearRetailerBean.product_url = retailerBean.getProduct_url();
				yearRetailerBeans.add(yearRetailerBean);
			}
		}

		UITableView retailerVIew = (UITableView) findViewById(R.id.wine_retailer_uitableview);
		retailerVIew.setUpUiTableView(UITableView.TYPE_NORDERIO);
		// Exactly one item is added per entry, which keeps table indices aligned with
		// yearRetailerBeans for the click handler.
		for (YearRetailerBean bean : yearRetailerBeans){
			if(bean.type == YEAR_TYPE){
				retailerVIew.addBasicItem(new BasicItem(bean.year, " ", false,true));	
			}else {
				String price = bean.price;
				// Example: a retailer with no price shows a single space in the value column.
				if(StringUtils.isEmpty(price)){ //无价格
					price = " ";
				}
				//有链接
				if(!StringUtils.isEmpty(bean.product_url)){
					// The third argument is true only for retailers that have a product URL.
					retailerVIew.addBasicItem(new BasicItem(bean.retailear_name, price, true,false));		
				}else {
					//无链接
					retailerVIew.addBasicItem(new BasicItem(bean.retailear_name, price, false,false));
				}
			}
		}
		
		// listener for the items in table           
		retailerVIew.setClickListener(new UITableView.ClickListener() {               
			@Override
			public void onClick(int index) {
				// The index is used directly as a position in yearRetailerBeans.
				Utility.openInnerBrowser(WineRetailerActivity.this, yearRetailerBeans.get(index).product_url);
			}
		});
		
		retailerVIew.commit();  
		
        
        
		
	}
}
