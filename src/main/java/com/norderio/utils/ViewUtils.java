package com.norderio.utils;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * View helpers: positions on screen, the shown size of an image, list scrolling and spring
 * colour changes.
 */
public class ViewUtils {

    /** The view's left edge on the screen. */
    public static int getLocationX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    /** The view's top edge on the screen. */
    public static int getLocationY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /** Width and height at which the image view's picture is drawn (its matrix applied); 0s with no picture. */
    public static int[] getRealImgShowSize(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return new int[]{0, 0};
        }
        float[] values = new float[9];
        Matrix matrix = imageView.getImageMatrix();
        matrix.getValues(values);
        return new int[]{Math.round(drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]),
                Math.round(drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y])};
    }

    /** Back to the first item: a far list jumps near the top first, then scrolls smoothly. */
    public static void scrollRecycleViewToTop(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        if (layoutManager.findFirstVisibleItemPosition() > 10) {
            recyclerView.scrollToPosition(10);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /** Springs the card's background colour from one colour to the other. */
    public static void changeCardViewBgColorBySpring(final CardView cardView, final int fromColor, final int toColor) {
        SpringHelper.start(1, new SpringHelper.SimpleListener() {
            @Override
            public void onUpdate(float value) {
                cardView.setCardBackgroundColor(ColorUtils.caculateColor(fromColor, toColor, value));
            }
        });
    }
}
