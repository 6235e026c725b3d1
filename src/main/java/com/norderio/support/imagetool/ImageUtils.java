/*
 * Decodes, subsamples, scales, EXIF-rotates and re-encodes local images as JPEG, and shows remote
 * images in views through one shared xUtils BitmapUtils. The file-based methods first read only
 * the bounds and pick an inSampleSize, either with getClosestResampleSize or with a power-of-two
 * formula in compressImage. They then decode, reject images under IMAGE_MIN_WIDTH on either side,
 * build a Matrix from getResampling targets measured against the screen-derived maximums, and hand
 * the result to writeToFile. The displayImage overloads fill in default loading and failure
 * drawables and all lead to one method that wraps an optional caller callback in BitmapLoadResult.
 */
package com.norderio.support.imagetool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.norderio.activity.R;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.DrawView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.Utility;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Read once at class initialization through the application's current activity, so that
	 * activity must be available the first time ImageUtils is used, and later screen size changes
	 * are not reflected.
	 */
	public static final int IMAGE_MAX_WIDTH = Utility
			.getScreenWidth(NordeRioApplication.getInstance()
					.getActivity());

	public static final int IMAGE_MAX_HEIGHT = Utility
			.getScreenHeight(NordeRioApplication.getInstance()
					.getActivity());

	public static final String IMAGE_SUFFIX_SAMLL = "/small.jpg";

	public static final String IMAGE_SUFFIX_NORMAL = "/1.jpg";

	/**
	 * Applied to both decoded width and height; a smaller bitmap makes zoomImage return null and
	 * resampleImage return false.
	 */
	private static final int IMAGE_MIN_WIDTH = 100;

	/**
	 * Created lazily by getBitmapUtil and reused by every displayImage call.
	 */
	private static BitmapUtils bitmapUtils;

	/**
	 * Compress image.
	 * 
	 * @param imageFile
	 *            Compress orignal image
	 * @param quality
	 *            bitmap quality compress
	 */
	public static void compressImage(String imageFile, int quality) {
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile, o);

		int scale = 1;
		if (o.outWidth > IMAGE_MAX_WIDTH || o.outHeight > IMAGE_MAX_HEIGHT) {
			// Picks the power of two nearest the shrink factor of the longer side against the
			// screen width: for 4000 px and a 1080 px screen, log(0.27)/log(0.5) is about 1.89,
			// which rounds to 2 and gives an inSampleSize of 4.
			scale = (int) Math.pow(
					2,
					(int) Math.round(Math.log(IMAGE_MAX_WIDTH
							/ (double) Math.max(o.outHeight, o.outWidth))
							/ Math.log(0.5)));
		}

		// Decode with inSampleSize
		o.inJustDecodeBounds = false;
		o.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(imageFile, o);

		// Overwrites the source path with the re-encoded JPEG; if decoding failed, bitmap is null
		// and writeToFile returns false without opening the file.
		writeToFile(imageFile, bitmap, quality);

	}

	public static Bitmap zoomImage(String img) {

		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(img, o);

		int scale = 1;
		// Integer factor that keeps the longer side at or above the screen width: 4000 px with a
		// 1080 px screen gives 3, and any image smaller than the screen gives 1.
		scale = getClosestResampleSize(o.outWidth, o.outHeight, IMAGE_MAX_WIDTH);

		// Decode with the computed sample size
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(img, o2);

		// Null here covers a missing or undecodable file.
		if (null == bitmap) {
			return null;
		}

		Matrix matrix = new Matrix();
		if (bitmap.getWidth() < IMAGE_MIN_WIDTH
				|| bitmap.getHeight() < IMAGE_MIN_WIDTH) {
			return null;
		}

		if (bitmap.getWidth() <= IMAGE_MAX_WIDTH
				&& bitmap.getHeight() <= IMAGE_MAX_HEIGHT){
			// When DrawView.ovaW is set and the bitmap has exactly the ovaW:ovaH aspect as floats,
			// it is only stretched to ovaW by ovaH if it is smaller in either dimension, and is
			// otherwise left unscaled.
			if(DrawView.ovaW>0&&((float)bitmap.getWidth()/bitmap.getHeight()==((float)DrawView.ovaW/DrawView.ovaH))){
				if(bitmap.getWidth()<DrawView.ovaW||bitmap.getHeight()<DrawView.ovaH){
					matrix.postScale((float) DrawView.ovaW / (float) bitmap.getWidth(),
							(float) DrawView.ovaH / (float) bitmap.getHeight());
				}

			}else{
				// Otherwise the longer side is scaled to the screen width: 800 by 600 on a 1080 px
				// screen becomes 1080 by 810.
				BitmapFactory.Options opts = getResampling(bitmap.getWidth(),
						bitmap.getHeight(), IMAGE_MAX_WIDTH);

				matrix.postScale((float) opts.outWidth / bitmap.getWidth(),
						(float) opts.outHeight / bitmap.getHeight());
			}
		}else {

			BitmapFactory.Options opts = getResampling(bitmap.getWidth(),
					bitmap.getHeight(), IMAGE_MAX_WIDTH);

			// Bitmaps larger than the screen end up with their longer side at 1.2 times the screen
			// width.
			matrix.postScale((float) (opts.outWidth * 1.2) / bitmap.getWidth(),
					(float) (opts.outHeight * 1.2) / bitmap.getHeight());
		}
		// Rotate image
		int degrees = ExifUtils.getExifRotation(img);
		// The rotation is posted after the scale, so it acts on the scaled image; createBitmap
		// with filtering applies both in one pass and returns a new bitmap.
		if (degrees != 0)
			matrix.postRotate(degrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}
	
	/**
	 * Resample imaage.
	 * 
	 * @param imageFile
	 *            The image to resample
	 * @param outFile
	 *            output file
	 * @param quality
	 *            Compress quality
	 * @return boolean Resample success or fail
	 */
	public static boolean resampleImage(String imageFile, String outFile,
			int quality) {
		// Decode image size
		Bitmap bitmap;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile, o);

		// Decode with the computed sample size
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		// Uses the same sampling and scaling rules as zoomImage, without the DrawView aspect case.
		int scale = getClosestResampleSize(o.outWidth, o.outHeight, IMAGE_MAX_WIDTH);
		o2.inSampleSize = scale;
		bitmap = BitmapFactory.decodeFile(imageFile, o2);

		if (null == bitmap) {
			return false;
		}

		Matrix matrix = new Matrix();
		if (bitmap.getWidth() < IMAGE_MIN_WIDTH
				|| bitmap.getHeight() < IMAGE_MIN_WIDTH) {
			return false;
		}

		if (bitmap.getWidth() <= IMAGE_MAX_WIDTH
				&& bitmap.getHeight() <= IMAGE_MAX_HEIGHT) {
			BitmapFactory.Options opts1 = getResampling(bitmap.getWidth(),
					bitmap.getHeight(), IMAGE_MAX_WIDTH);
			matrix.postScale((float) opts1.outWidth / bitmap.getWidth(),
					(float) opts1.outHeight / bitmap.getHeight());
		} else {
			
			BitmapFactory.Options opts1 = getResampling(bitmap.getWidth(),
					bitmap.getHeight(), IMAGE_MAX_WIDTH);
			matrix.postScale(
					(float) (opts1.outWidth * 1.2) / bitmap.getWidth(),
					(float) (opts1.outHeight * 1.2) / bitmap.getHeight());
		}
		// Rotate image
		int degrees = ExifUtils.getExifRotation(imageFile);
		if (degrees != 0)
			matrix.postRotate(degrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		// Returns false when decoding failed, when either side is under the minimum, or when
		// writing raises an IOException.
		return writeToFile(outFile, bitmap, quality);
	}

	/**
	 * Resample imaage.
	 * 
	 * @param imageBuffer
	 *            The image to resample
	 * @param outFile
	 *            output file
	 * @param quality
	 *            Compress quality
	 * @return boolean Resample success or fail
	 */
	public static boolean resampleImage(byte[] imageBuffer, String outFile,
			int quality) {
		// The whole buffer is decoded at full resolution, with no inSampleSize and no EXIF
		// rotation; a null buffer throws at imageBuffer.length, and an empty or undecodable one
		// yields false.
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
		if (null == bitmap) {
			return false;
		}
		Matrix matrix = new Matrix();
		if (bitmap.getWidth() < IMAGE_MIN_WIDTH
				|| bitmap.getHeight() < IMAGE_MIN_WIDTH) {
			return false;
		}
		if (bitmap.getWidth() <= IMAGE_MAX_WIDTH
				&& bitmap.getHeight() <= IMAGE_MAX_HEIGHT) {
			BitmapFactory.Options opts1 = getResampling(bitmap.getWidth(),
					bitmap.getHeight(), IMAGE_MAX_WIDTH);
			matrix.postScale((float) opts1.outWidth / bitmap.getWidth(),
					(float) opts1.outHeight / bitmap.getHeight());
		} else {
			BitmapFactory.Options opts1 = getResampling(bitmap.getWidth(),
					bitmap.getHeight(), IMAGE_MAX_WIDTH);
			matrix.postScale(
					(float) (opts1.outWidth * 1.2) / bitmap.getWidth(),
					(float) (opts1.outHeight * 1.2) / bitmap.getHeight());
		}
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		return writeToFile(outFile, bitmap, quality);
	}

	/**
	 * Get new image size bites by given.
	 * 
	 * @param origWidth
	 *            image orignal width
	 * @param origHeight
	 *            image orignal height
	 * @param maxSize
	 *            to set max size for resampling
	 * @return Set resample size.
	 */
	private static BitmapFactory.Options getResampling(int origWidth, int origHeight,
			int maxSize) {
		// Options serves only as a holder for the target size: the ratio maps the longer side (the
		// width when square) onto maxSize, both sides are rounded half up, and a ratio above 1
		// enlarges the image.
		float ratio;
		BitmapFactory.Options bpts = new BitmapFactory.Options();

		if (origWidth > origHeight) {
			ratio = (float) maxSize / origWidth;
		} else if (origHeight > origWidth) {
			ratio = (float) maxSize / origHeight;
		} else {
			ratio = (float) maxSize / origWidth;
		}

		bpts.outWidth = (int) (origWidth * ratio + 0.5F);
		bpts.outHeight = (int) (origHeight * ratio + 0.5F);
		return bpts;
	}

	/**
	 * Get closest resampling size.
	 * 
	 * @param origWidth
	 *            image orignal full with size
	 * @param origHeight
	 *            image orignal full height
	 * @param maxSize
	 *            max rampling size
	 * @return resampling size.
	 */
	private static int getClosestResampleSize(int origWidth, int origHeight,
			int maxSize) {
		int closestSize;
		int resample;
		int maxSrcDimen = (origWidth > origHeight) ? origWidth : origHeight;

		// Finds the largest factor whose multiple of maxSize still fits in the longer side; with
		// 4000 and 1080, factors 1 to 3 fit and 4 (4320) overshoots, so 3 is kept.
		for (resample = 1; resample < Integer.MAX_VALUE; resample++) {
			if ((resample * maxSize) > maxSrcDimen) {
				resample--;
				break;
			}
		}

		// When a single maxSize already exceeds the longer side, the loop leaves 0, which is
		// raised to the minimum sample size of 1.
		if (resample > 0) {
			closestSize = resample;
		} else {
			closestSize = 1;
		}

		return closestSize;
	}

	/**
	 * Write input file to output file.
	 * 
	 * @param outFile
	 *            To save out file
	 * @param src
	 *            Bitmap source image
	 * @param quality
	 *            Save to file quality
	 * @return boolean Save out file success or fail.
	 */
	public static boolean writeToFile(String outFile, Bitmap src, int quality) {
		// Only a caught IOException turns this false.
		boolean result = true;
		if (src == null) {
			AppLogger.w("Can't write file. Bitmap is null.");
			return false;
		}
		BufferedOutputStream os = null;

		try {
			File newFile = new File(outFile);
			if (!newFile.exists()) {
				newFile.createNewFile();
			}
			// FileOutputStream truncates any existing content at outFile before the JPEG is
			// written.
			os = new BufferedOutputStream(new FileOutputStream(outFile));
			src.compress(Bitmap.CompressFormat.JPEG, quality, os);// 将图片压缩到流中

			AppLogger.d("Writing file: " + outFile);

			// refresh file in sdcard system folder
			AppUtil.refreshPhoto(newFile);

		} catch (IOException e) {
			AppLogger.e(e.getMessage());
			result = false;
		} finally {
			// Cleanup runs only if the stream was opened; buffered data is flushed before close,
			// and a failure there is logged without changing the result.
			if (os != null) {
				try {
					if (null != src && src.isRecycled()) {
						src.recycle();
					}
					os.flush();
					os.close();
				} catch (IOException e) {
					AppLogger.e("Could not close file.");
				}
			}
		}
		return result;
	}

	/**
	 * The instance keeps the first context it receives; displayImage passes the application
	 * context, so no activity is held by it.
	 */
	private static BitmapUtils getBitmapUtil(Context con) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(con);
			bitmapUtils.configDiskCacheEnabled(true);
		}
		return bitmapUtils;
	}

	public static <T extends View> void displayImage(Context con,
			T imageView, String url) {
		displayImage(con, imageView, url, 0, 0,
				(ImageLoadCallback<T>) null);
	}

	public static <T extends View> void displayImage(Context con,
			T imageView, String url, int loadFailedResId, int loadingResId) {
		displayImage(con, imageView, url, loadFailedResId, loadingResId,
				(ImageLoadCallback<T>) null);
	}

	public static <T extends View> void displayImage(Context con,
			T imageView, String url, ImageLoadCallback<T> callBack) {
		displayImage(con, imageView, url, 0, 0, callBack);
	}

	public static <T extends View> void displayImage(Context con,
			T imageView, String url, int loadFailedResId, int loadingResId,
			ImageLoadCallback<T> callBack) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		StackTraceElement caller = elements[4];
		// The application context is used both for loading resources and for the lazily created
		// shared BitmapUtils, which outlives any single screen.
		con = con.getApplicationContext();
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// An id of 0 means none was given, so the bundled loading_iv drawable is used; the failure
		// drawable follows the same rule with loadfail_iv.
		if (loadingResId != 0) {
			config.setLoadingDrawable(con.getResources()
					.getDrawable(loadingResId));
		} else {
			config.setLoadingDrawable(con.getResources().getDrawable(
					R.drawable.loading_iv));
		}

		if (loadFailedResId != 0) {
			config.setLoadFailedDrawable(con.getResources()
					.getDrawable(loadFailedResId));
		} else {
			config.setLoadFailedDrawable(con.getResources()
					.getDrawable(R.drawable.loadfail_iv));
		}
		// A callback is wrapped only when it is non-null, so BitmapLoadResult never forwards to
		// null from this path.
		if (null != callBack) {
			getBitmapUtil(con).display(imageView, url, config,
					new BitmapLoadResult<T>(callBack));
		} else {
			getBitmapUtil(con).display(imageView, url, config);
		}
	}

	/**
	 * Adapts xUtils BitmapLoadCallBack to ImageLoadCallback by forwarding completion and failure
	 * unchanged.
	 */
	public static class BitmapLoadResult<T extends View> extends
			BitmapLoadCallBack<T> {
		private ImageLoadCallback<T> callabck;

		public BitmapLoadResult(ImageLoadCallback<T> callabck) {
			this.callabck = callabck;
		}

		@Override
		public void onLoadCompleted(T container, String url, Bitmap bitmap,
				BitmapDisplayConfig config, BitmapLoadFrom paramBitmapLoadFrom) {
			callabck.onLoadCompleted(container, url, bitmap, config,
					paramBitmapLoadFrom);
		}

		@Override
		public void onLoadFailed(T imageView, String url, Drawable paramDrawable) {
			callabck.onLoadFailed(imageView, url, paramDrawable);
		}
	}

	/**
	 * Caller hooks that receive the view, the url, and either the loaded bitmap with its source or
	 * the failure drawable.
	 */
	public static interface ImageLoadCallback<T extends View> {

		public void onLoadCompleted(T container, String uri, Bitmap bitmap,
				BitmapDisplayConfig config, BitmapLoadFrom from);

		public void onLoadFailed(T imageView, String uri,
				Drawable failDrawable);
	}
}
