// Stand-in for Aurora IMUI's BitmapCache (cn.jiguang.imui.utils), which no registry serves: makes
// (and keeps) a text avatar for a nickname, its first character in white on a colour chosen by
// the nickname.
package cn.jiguang.imui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.LruCache;

public class BitmapCache {

	private static final int SIZE = 128;
	private static final int[] COLORS = {0xffc13b4d, 0xff5b8dd9, 0xff4caf7d, 0xffe0a040, 0xff8e6bbf, 0xff3fa7a8};
	private static final LruCache<String, Bitmap> CACHE = new LruCache<>(64);

	public static Bitmap nickNameToAvatar(String nick) {
		String name = nick == null ? "" : nick.trim();
		Bitmap bitmap = CACHE.get(name);
		if (bitmap != null) {
			return bitmap;
		}
		bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(COLORS[(name.hashCode() & 0x7fffffff) % COLORS.length]);
		if (name.length() > 0) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xffffffff);
			paint.setTextSize(SIZE / 2f);
			paint.setTextAlign(Paint.Align.CENTER);
			String first = name.substring(0, name.offsetByCodePoints(0, 1));
			Paint.FontMetrics metrics = paint.getFontMetrics();
			canvas.drawText(first, SIZE / 2f, SIZE / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
		}
		CACHE.put(name, bitmap);
		return bitmap;
	}
}
