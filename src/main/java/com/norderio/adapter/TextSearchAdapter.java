/*
 * Lays out text-search results as a RecyclerView list: a header with the match count, then one
 * wine row per result. When there are no results, a single "nothing found" row is shown.
 * getItemViewType and getItemCount both use isNoneData to choose between these layouts, and
 * onBindViewHolder maps a wine row's position to position - 1 in the result list. Wine rows reuse
 * CellarRecycleViewAdapter.ViewHolder with the cellar list layout, hiding the controls that do not
 * apply. The header can post a new search for the typed word through EventBus when the search used
 * a corrected word.
 */
package com.norderio.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.R;
import com.norderio.activity.WineDetailActivity;
import com.norderio.bean.json.TextSearchResultBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TextSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * 搜索个数header类型
	 */
	public static final int TYPE_HEADER_COUNT = 2;

	/**
	 * The three view types are distinct ints; onCreateViewHolder returns null for any other value,
	 * and getItemViewType produces only these.
	 */
	public static final int TYPE_NONE_DATA =  0;
	public static final int TYPE_NORMAL_DATA =  1;// 普通数据
	
	private BaseActivity mActivity;
    private TextSearchResultBean mResultBean;
    /**
     * Row data is read from this list, taken once in the constructor, while getItemCount re-reads
     * getJsonData(), so both must refer to the same list.
     */
    private List<TextSearchResultBean.JsonDataBean> mWineListBean = null;

	public TextSearchAdapter(BaseActivity activity, TextSearchResultBean resultBean) {
		this.mActivity = activity;
        this.mResultBean = resultBean;
		// A null result bean leaves the list null, and isNoneData then reports no data, so no wine
		// row is ever bound from it.
		if (this.mResultBean != null) {
			mWineListBean = this.mResultBean.getJsonData();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;

		switch (viewType){
			case TYPE_NONE_DATA:
				View noneDataView = LayoutInflater.from(mActivity).inflate(R.layout.layout_text_search_none_data, parent, false);
				holder = new NoneDataHolder(noneDataView);
				break;
			case TYPE_HEADER_COUNT:
				View headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_header_text_search, parent, false);
				holder = new HeaderCountHolder(headerView);
				break;
			case TYPE_NORMAL_DATA:
				View cellarView =  LayoutInflater.from(mActivity).inflate(R.layout.adapter_cellar_collect_list_item, parent, false);
				holder = new CellarRecycleViewAdapter.ViewHolder(cellarView);
				break;
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof CellarRecycleViewAdapter.ViewHolder) {
			final CellarRecycleViewAdapter.ViewHolder mHolder = (CellarRecycleViewAdapter.ViewHolder) holder;

			// Wine rows come after the header at position 0, so position p reads element p - 1.
			// For example, with 3 results the item count is 4, and position 2 binds element 1.
			mHolder.cellarFindFlag.setVisibility(View.GONE);
			// 得到对应索引项的数据
			final TextSearchResultBean.JsonDataBean wineInfoBean = mWineListBean.get(position - 1);

			// 跳转到wine_deteil页面
			mHolder.mItemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The detail page needs only the wine id, year and sign, so a small data bean
					// is built from the result instead of passing the result itself.
					WineSimpleDataBean bean = new WineSimpleDataBean();
					bean.setWine_id(wineInfoBean.getWine_id());
					bean.setYear(wineInfoBean.getYear());
					bean.setSign(wineInfoBean.getSign());
					WineDetailActivity.openWineDetaiBySimpleData(mActivity, bean, null);
				}
			});

			// 隐藏喜欢、分享等按钮
			mHolder.cellarLikeText.setText("");
			// Like, share and the other cellar-only controls are hidden because search results
			// have no such actions.
			mHolder.cellarZan.setVisibility(View.GONE);
			mHolder.cellarShare.setVisibility(View.GONE);
			mHolder.cellarZan.setVisibility(View.GONE);
			mHolder.my_cellar_mm.setVisibility(View.GONE);

			// 加载酒款图片
			Glide.with(mActivity).load(wineInfoBean.getPic_url()).into(mHolder.cellarImgImageView);
			mHolder.cellarImgImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AppUtil.openGalleryActivkty(mActivity, wineInfoBean.getPic_url());
				}
			});

			// 中英文酒名称区分，如果没有中文名，则只显示英文名称
			if (StringUtils.isBlank(wineInfoBean.getName().getName_ch())) {
				// Without a Chinese name, the English name moves to the main title and the English
				// line is cleared, so a recycled row shows no stale text.
				mHolder.cellarNametTextView.setText(wineInfoBean.getName().getName_en());
				mHolder.cellarNameEnTextView.setText("");
			} else {
				mHolder.cellarNametTextView.setText(wineInfoBean.getName().getName_ch());
				mHolder.cellarNameEnTextView.setText(wineInfoBean.getName().getName_en());
			}

			mHolder.mLlLabelLayout.setVisibility(View.GONE);

			// 加载产地信息
			TextSearchResultBean.setTextCh(mHolder.cellarCountryTextView,  wineInfoBean.getCountry());
            // The flag is reset before any lookup because holders are recycled. It becomes visible
            // only when SysConfig maps the Chinese country name to a valid URL.
            mHolder.iv_square_msg_country_flag.setVisibility(View.GONE);
            mHolder.iv_square_msg_country_flag.setImageDrawable(null);
            String nameCh = wineInfoBean.getCountry().getName_ch();
            if (!TextUtils.isEmpty(nameCh)) {
                String nationFlagUrl = SysConfig.getNationFlagUrlByNameCn(nameCh);
                if (StringUtils.isValidUrl(nationFlagUrl)) {
                    mHolder.iv_square_msg_country_flag.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(nationFlagUrl).into(mHolder.iv_square_msg_country_flag);
                }
            }

			// 加载产区信息
			String regionStr = wineInfoBean.getRegion().getName_ch();
			// The region is cleared first and filled only when a region name exists. With region A
			// and sub-region B it reads ">A>B", and with no sub-region it reads ">A".
			mHolder.cellarRegiontTextView.setText("");
			if (!StringUtils.isBlank(regionStr)) {
				String sub_regionStr = wineInfoBean.getSub_region().getName_ch();
				if (StringUtils.isBlank(sub_regionStr)) {
					mHolder.cellarRegiontTextView.setText(">" + regionStr);
				} else {
					mHolder.cellarRegiontTextView.setText(">" + regionStr + ">" + sub_regionStr);
				}
			}

			// 比较年份
			String year = wineInfoBean.getYear();
			// An empty year hides the year text and its padding. "NV", in any case, also hides
			// them and gives the region the wider list_card_notyear width. Any other year is
			// formatted with R.string.wine_year, and the region is limited to list_card_year.
			if (StringUtils.isEmpty(year)) {
				mHolder.cellarYeartTextView.setText("");
				mHolder.wine_year_pad.setVisibility(View.GONE);
			} else {
				mHolder.cellarYeartTextView.setVisibility(View.VISIBLE);
				mHolder.wine_year_pad.setVisibility(View.VISIBLE);
				if (!year.equalsIgnoreCase("NV")) {
					mHolder.cellarYeartTextView.setText(String.format(mActivity.getString(R.string.wine_year), year));
					mHolder.cellarRegiontTextView.setMaxWidth((int)mActivity.getResources().getDimension(R.dimen.list_card_year));
				} else {
					mHolder.cellarYeartTextView.setText("");
					mHolder.wine_year_pad.setVisibility(View.GONE);
					mHolder.cellarRegiontTextView.setMaxWidth((int)mActivity.getResources().getDimension(R.dimen.list_card_notyear));
				}
			}

			mHolder.cellar_marke_img.setVisibility(View.GONE);
		} else if (holder instanceof HeaderCountHolder){
			// The header is filled only when a result bean exists, and getItemViewType yields this
			// type only then.
			final HeaderCountHolder headerHolder = (HeaderCountHolder) holder;

			if (mResultBean != null){
				String countstr = "搜索到";
				final String inputWord = mResultBean.getWordOnInput();
				String searchWord = mResultBean.getWordOnSearch();
				// A typed word that differs, ignoring case, from the searched word means the
				// results are for a corrected word. The header says so and offers a search by the
				// typed word, which posts the TEXT_SEARCH event carrying that word.
				if (inputWord != null && !inputWord.equalsIgnoreCase(searchWord)){
					countstr = "已显示\"" + searchWord + "\"的搜索结果，搜索到";
					headerHolder.mLlNotCorrectLayout.setVisibility(View.VISIBLE);
					headerHolder.mTvWordOnInput.setText(inputWord);

					headerHolder.mCvBtnSearchByNotCorrect.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AppMessageEvent.TEXT_SEARCH.setPushContent(inputWord);
							EventBus.getDefault().post(AppMessageEvent.TEXT_SEARCH);
						}
					});
				}else{
					headerHolder.mLlNotCorrectLayout.setVisibility(View.GONE);
				}
				// setText resets the text and then appends the red-colored count and the unit. For
				// example, 12 matches with no correction reads "搜索到12个酒款".
				String count = String.valueOf(mResultBean.getRelMatchedNum());
				headerHolder.mTvTextSearchCount.setText(countstr);
				SpannableStringBuilder ssb = StringUtils.getColorText(count, mActivity.getResources().getColor(R.color.login_red_c13b4d));
				headerHolder.mTvTextSearchCount.append(ssb);
				headerHolder.mTvTextSearchCount.append("个酒款");
			}
		}
	}

	@Override
	public int getItemCount() {
		// isNoneData makes the count 1 for the "nothing found" row. Otherwise the count is the
		// header plus one row per result: with 3 results, it is 4.
		if (isNoneData(mResultBean)){
			return 1;// 空数据，显示'没查到相关信息'
		}
		return ListUtils.getSize(mResultBean.getJsonData()) + 1;
	}

	/**
	 * True for a null bean or a result list of size below 1, so an empty list is treated the same
	 * as no response.
	 */
	public static boolean isNoneData(TextSearchResultBean bean){
		if (bean == null){
			return true;
		}
		return !(ListUtils.getSize(bean.getJsonData()) >= 1);
	}

	@Override
	public int getItemViewType(int position) {
		if (isNoneData(mResultBean)){
			return TYPE_NONE_DATA;// 空数据，显示'没查到相关信息'
		}

		// With data present, only position 0 is the header, and every later position is a wine
		// row.
		return (position == 0) ? TYPE_HEADER_COUNT:TYPE_NORMAL_DATA;
	}

	/**
	 * 搜索个数headerholder
	 */
	public static class HeaderCountHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.tv_text_search_count)
		TextView mTvTextSearchCount;
		@Bind(R.id.tv_word_on_input)
		TextView mTvWordOnInput;
		@Bind(R.id.cv_btn_search_by_not_correct)
		CardView mCvBtnSearchByNotCorrect;
		@Bind(R.id.ll_not_correct_layout)
		LinearLayout mLlNotCorrectLayout;

		public HeaderCountHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Has no bound views; onBindViewHolder matches neither holder check for it, so the inflated
	 * layout is shown as is.
	 */
	public static class NoneDataHolder extends RecyclerView.ViewHolder {

		public NoneDataHolder(View itemView) {
			super(itemView);
		}
	}
}
