/*
 * Full-screen image viewer that shows either one decoded bitmap or a swipeable pager of image
 * URLs. The bitmap comes from a file path or a byte array in the intent; the URLs come from a list
 * extra. The static viewBigImgs helpers build the launching intent with the URL list and start
 * page, optionally with a shared-element transition. onPageSelected always labels the last page as
 * the user's photo and the earlier pages as wine labels. When a user photo URL is present, the
 * switch button flips the pager between the last page and the label page last viewed, using pos
 * and currPosition. Tapping a page closes the activity, and the save button saves the current
 * page's URL.
 */
package com.norderio.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.MyFlipRotateAnimation;
import com.norderio.ui.widget.MyTextView;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.GlideImageLoader;
import com.norderio.utils.ListUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ortiz.touch.ExtendedViewPager;
import com.ortiz.touch.TouchImageView;

import java.util.ArrayList;

/**整体大图
 * */
public class GalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys read in initView; viewBigImgs fills only the URL list and the start
     * position.
     */
    public final static String EXTRA_LIST_IMAGE_URL = "List_image_url";
    public final static String EXTRA_USER_WEIE_IMG_URL = "List_user_wine_img_url";
    public final static String EXTRA_BITMAP = "bitmap";
    public final static String EXTRA_BYTE = "byte";
    public static final String EXTRA_VIEW_POSITION = "view_position";

    /**
     * Fields marked ViewInject are filled by ViewUtils.inject in onCreate, not by ButterKnife.
     */
    @ViewInject(R.id.gallery_touchIv)
    private TouchImageView touchImageView;

    @ViewInject(R.id.evp_image)
    private ExtendedViewPager ecgPager;

    @ViewInject(R.id.tv_gallery_page)
    private TextView pageNoTV;
    @ViewInject(R.id.gallery_switch_tv)
    private MyTextView gallery_switch_tv;
    @ViewInject(R.id.tv_gallery_guide_text)
    private TextView tv_gallery_guide_text;
    /**
     * Filled by ButterKnife.bind through the generated binder, so it cannot be private.
     */
    @Bind(R.id.tv_btn_save)
    TextView mTvBtnSave;

    /**
     * Stays null until initView reads it from the intent; the adapter and page texts index into
     * it.
     */
    private ArrayList<String> imageUrList = null;
    private String userWineImgUrl = null;
    /**
     * The label page to go back to when the switch button flips away from the user photo.
     */
    private int currPosition;
    private EcgPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the window is laid out without the
        // status bar.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);
        // Both binding libraries must run before initView, which dereferences the bound and
        // injected views.
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        try {
            initView();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    public void initView() {
        AppUtil.letTextViewSupportIconfont(mActivityInstance, mTvBtnSave);
        mTvBtnSave.setText(getString(R.string.iconfont_save));
        mTvBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The pager index is used directly as the index into the URL list.
                    int currentItem = ecgPager.getCurrentItem();
                    String imgUrl = imageUrList.get(currentItem);
                    BitmapUtil.saveImgFromUrl(mActivityInstance, imgUrl);
                } catch (Exception e) {
                }
            }
        });
        // May be null when the caller passes only a bitmap path or bytes.
        imageUrList = getIntent().getStringArrayListExtra(EXTRA_LIST_IMAGE_URL);
        userWineImgUrl = getIntent().getStringExtra(EXTRA_USER_WEIE_IMG_URL);

        if (userWineImgUrl != null) {//有用户酒标图时显示切换按钮和说明
            tv_gallery_guide_text.setVisibility(View.VISIBLE);
            gallery_switch_tv.setVisibility(View.VISIBLE);
            gallery_switch_tv.startAnimation(AppUtil.getAnimation(this));
        } else {
            gallery_switch_tv.setVisibility(View.GONE);
            tv_gallery_guide_text.setVisibility(View.GONE);
        }
        // This extra is a file path String rather than a Bitmap.
        String bitmap = getIntent().getStringExtra(EXTRA_BITMAP);
        byte[] bytes = getIntent().getByteArrayExtra(EXTRA_BYTE);

        // Order of precedence is file path, then bytes, then URL list; in the first two cases the
        // pager gets no adapter.
        if (bitmap != null) {//如果传过来的bitmap不为空的时候
            Bitmap bitmap1 = BitmapFactory.decodeFile(bitmap);//解析出来
            touchImageView.setImageBitmap(bitmap1);
        } else if (bytes != null) {
            touchImageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else {
            // With no bitmap, no bytes and no URLs there is nothing to show, so the activity
            // closes at once.
            if (ListUtils.isEmpty(imageUrList)) {
                finish();
                return;
            }
            adapter = new EcgPagerAdapter();
            ecgPager.setAdapter(adapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Same transition name as the one viewBigImgs sets on the source view, so the
                // shared-element animation lands on the pager.
                ecgPager.setTransitionName(getString(R.string.transition_img));
            }
            // This runs before the page listener is attached, so onPageSelected does not fire for
            // the start page here; it is called directly at the end of initView.
            ecgPager.setCurrentItem(getIntent().getIntExtra(EXTRA_VIEW_POSITION, 0));
            ecgPager.setOnPageChangeListener(this);
        }
        gallery_switch_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSwitchWineLabel();
            }
        });
        // Shows the label count, all entries but the last; for example, 3 URLs give a total of 2.
        if (imageUrList.size() - 1 != 0) {
            tv_gallery_guide_text.setText("酒款酒标（1/" + (imageUrList.size() - 1) + "）");
        }
        if (adapter != null) {
            // Sets the page number and guide text for the start page, since the listener missed
            // it.
            onPageSelected(ecgPager.getCurrentItem());
        }
    }
    /**
     * Called with null from each pager page; the view argument is not read.
     */
    public void touchOnclick(View v){
        finish();
    }

    /**
     * Only runs when a user photo URL was passed; otherwise the click does nothing.
     */
    private void clickSwitchWineLabel() {
        if (userWineImgUrl != null) {
            enableRefresh = true;
            if (flipRotateAnimation == null) {
                // Built once, pivoting on the pager's centre as measured at the first click, and
                // reused on later clicks.
                flipRotateAnimation = new MyFlipRotateAnimation(((ecgPager.getWidth()) / 2.f), (ecgPager.getHeight()) / 2.f, true);
                flipRotateAnimation.setFillAfter(true);
            }
            // The listener is replaced on every click, so only the latest one gets time updates.
            flipRotateAnimation.setInterpolatedTimeListener(new MyFlipRotateAnimation.InterpolatedTimeListener() {
                @Override
                public void interpolatedTime(float interpolatedTime) {
                    // Swaps the page once, at the midpoint of the flip, when the pager is edge-on;
                    // enableRefresh stops repeats on later frames.
                    if (enableRefresh && (interpolatedTime > 0.5f)) {
                        enableRefresh = false;
                        // Any page before the last counts as a label page: remember it and jump to
                        // the user photo; otherwise go back.
                        if (pos < imageUrList.size() - 1) {
                            currPosition = ecgPager.getCurrentItem();
                            // No smooth scroll, because the flip animation already hides the
                            // change.
                            ecgPager.setCurrentItem(imageUrList.size() - 1, false);
                            gallery_switch_tv.setBackgroundResource(R.drawable.user_winelable_button);
                        } else {
                            ecgPager.setCurrentItem(currPosition, false);
                            gallery_switch_tv.setBackgroundResource(R.drawable.norderio_winelable_button);
                        }
                    }
                }
            });
            ecgPager.startAnimation(flipRotateAnimation);
        }

    }


    @Override
    public void onPageSelected(int position) {
        // Kept for the flip listener, which decides the direction from it.
        pos = position;
        pageNoTV.setText((position + 1) + "/" + imageUrList.size());
        // With 4 URLs, pages 0 to 2 read "1/3" to "3/3" as labels, page 2 also resets the button,
        // and page 3 is the user photo.
        if (position < imageUrList.size() - 1) {
            if (position == imageUrList.size() - 2) {
                gallery_switch_tv.setBackgroundResource(R.drawable.norderio_winelable_button);
            }
            tv_gallery_guide_text.setText("酒款酒标（" + (position + 1) + "/" + (imageUrList.size() - 1) + "）");
        } else {
            gallery_switch_tv.setBackgroundResource(R.drawable.user_winelable_button);
            tv_gallery_guide_text.setText("用户拍照（1/1）");
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Created lazily on the first switch click.
     */
    MyFlipRotateAnimation flipRotateAnimation;
    /**
     * Set true before each flip and cleared after the midpoint swap, so each flip changes the page
     * once.
     */
    boolean enableRefresh = true;
    /**
     * Last selected page index, written only by onPageSelected.
     */
    private int pos = 0;

    public void switchWineImg(View v) {

    }

    /**
     * One page per URL, each a zoomable view created on demand.
     */
    class EcgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Each page's key object is its view, so the view itself is removed.
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view per instantiation; views are not reused across pages.
            TouchImageView imageView = new TouchImageView(container.getContext());
            GlideImageLoader.loadImage(imageView, imageUrList
                    .get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any page finishes the activity.
                    touchOnclick(null);
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Matches because instantiateItem returns the view itself as the key.
            return arg0 == arg1;
        }

    }

    /***
     * 浏览大图
     *
     * @param context
     * @param url
     */
    public static void viewBigImgs(Activity context, String url, View... views) {
        // Wraps one URL in a single-item list and opens it at position 0.
        ArrayList<String> list1 = new ArrayList<>();
        list1.add(url);
        viewBigImgs(context, list1, views);
    }

    /***
     * 浏览大图
     *
     * @param context
     * @param list1
     */
    public static void viewBigImgs(Activity context, ArrayList<String> list1, View... views) {
        // Opens the list at the first image.
        viewBigImgs(context, list1, 0, views);
    }

    /***
     * 浏览大图
     *
     * @param context
     * @param list1
     */
    public static void viewBigImgs(Activity context, ArrayList<String> list1, int position, View... views) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putStringArrayListExtra(GalleryActivity.EXTRA_LIST_IMAGE_URL, list1);
        intent.putExtra(GalleryActivity.EXTRA_VIEW_POSITION, position);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the first passed view takes part in the transition; any others are ignored.
            if (views != null && views.length > 0) {
                View view = views[0];
                view.setTransitionName(context.getString(R.string.transition_img));

                ActivityOptions sceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(context,
                        view,
                        context.getString(R.string.transition_img));
                Bundle bundle = sceneTransitionAnimation.toBundle();
                //UserHomeActivity2 不使用转场动画
                if (context instanceof UserHomeActivity2) {
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent, bundle);
                }
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }
}
