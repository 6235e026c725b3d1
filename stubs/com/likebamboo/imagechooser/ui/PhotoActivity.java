// Stand-in for the image chooser's PhotoActivity (com.likebamboo.imagechooser.ui), which no
// registry serves: lists the pictures in the device's media store as a grid, lets the user pick up
// to "Max" of them (default 9) and returns their file paths as a string list under EXTRA_PATH
// (RESULT_OK). Declared in the manifest as
// <activity android:name="com.likebamboo.imagechooser.ui.PhotoActivity" />.
package com.likebamboo.imagechooser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoActivity extends Activity {

	public static final String EXTRA_PATH = "extra_path";
	private static final String EXTRA_MAX = "Max";

	private final List<String> mPhotos = new ArrayList<>();
	private final ArrayList<String> mSelected = new ArrayList<>();
	private final LruCache<String, Bitmap> mThumbs = new LruCache<>(60);
	private final ExecutorService mLoader = Executors.newSingleThreadExecutor();
	private int mMax;
	private int mCellSize;
	private TextView mTitle;
	private TextView mDone;
	private BaseAdapter mAdapter;

	/** Picks at most max pictures. */
	public static Intent createIntent(Context context, int max) {
		Intent intent = new Intent(context, PhotoActivity.class);
		intent.putExtra(EXTRA_MAX, max);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMax = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
		mCellSize = getResources().getDisplayMetrics().widthPixels / 3;
		loadPhotos();

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xff222222);
		TextView cancel = barText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		mTitle = barText("");
		mTitle.setGravity(Gravity.CENTER);
		mDone = barText("完成");
		mDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATH, mSelected));
				finish();
			}
		});
		bar.addView(cancel);
		bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(mDone);
		root.addView(bar);

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		mAdapter = new PhotoAdapter();
		grid.setAdapter(mAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(mPhotos.get(position));
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		if (mPhotos.isEmpty()) {
			Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
		}
		updateBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLoader.shutdownNow();
	}

	/** The media store's pictures, newest first. */
	private void loadPhotos() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.Media.DATA}, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null) {
					mPhotos.add(path);
				}
			}
		} catch (SecurityException e) {
			// no permission to read storage: the grid stays empty
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void toggle(String path) {
		if (mSelected.contains(path)) {
			mSelected.remove(path);
		} else if (mSelected.size() >= mMax) {
			Toast.makeText(this, "最多选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
		} else {
			mSelected.add(path);
		}
		mAdapter.notifyDataSetChanged();
		updateBar();
	}

	private void updateBar() {
		mTitle.setText("选择图片 (" + mSelected.size() + "/" + mMax + ")");
		mDone.setEnabled(!mSelected.isEmpty());
		mDone.setTextColor(mSelected.isEmpty() ? 0xff888888 : Color.WHITE);
	}

	private TextView barText(String text) {
		TextView view = new TextView(this);
		int pad = Math.round(12 * getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return view;
	}

	/** A thumbnail about the size of a cell, read off the main thread. */
	private void loadThumb(final String path, final ImageView view) {
		Bitmap cached = mThumbs.get(path);
		view.setImageBitmap(cached);
		if (cached != null) {
			return;
		}
		mLoader.execute(new Runnable() {
			@Override
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				options.inSampleSize = 1;
				while (options.outWidth / (options.inSampleSize * 2) >= mCellSize
						&& options.outHeight / (options.inSampleSize * 2) >= mCellSize) {
					options.inSampleSize *= 2;
				}
				options.inJustDecodeBounds = false;
				final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				if (bitmap == null) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mThumbs.put(path, bitmap);
						if (path.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mPhotos.size();
		}

		@Override
		public Object getItem(int position) {
			return mPhotos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				cell = new FrameLayout(PhotoActivity.this);
				cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
				ImageView image = new ImageView(PhotoActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(image, new FrameLayout.LayoutParams(mCellSize, mCellSize));
				TextView mark = new TextView(PhotoActivity.this);
				mark.setTextColor(Color.WHITE);
				mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				mark.setPadding(12, 4, 12, 4);
				cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			}
			String path = mPhotos.get(position);
			ImageView image = (ImageView) cell.getChildAt(0);
			image.setTag(path);
			loadThumb(path, image);
			int index = mSelected.indexOf(path);
			boolean selected = index >= 0;
			image.setAlpha(selected ? 0.6f : 1f);
			TextView mark = (TextView) cell.getChildAt(1);
			mark.setText(selected ? String.valueOf(index + 1) : "○");
			mark.setBackgroundColor(selected ? 0xffc13b4d : Color.TRANSPARENT);
			return cell;
		}
	}
}
