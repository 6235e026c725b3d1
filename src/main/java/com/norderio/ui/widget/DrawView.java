/*
 * Draws a translucent white rounded-rectangle outline inset from the screen edges and publishes
 * its size in static fields. The XML constructor stores the screen size in pixels and default
 * margins, which draw later reads. ovaW and ovaH are filled only after a draw. All margins and
 * sizes are static, so every instance shares them.
 */
package com.norderio.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import cn.jiguang.imui.R;

import com.norderio.utils.AppUtil;

/**
 * 认识对Canvas的操作，它可理解为画布，可在上面合成各种形状，图像，文字
 * 本例用它来绘制圆角矩形
 */
public class DrawView extends View {
    /**
     * setDrawPad converts dp with this context, so it needs the XML constructor to have run first.
     */
    private static Context context;
    public int rX = 360;// x方向半径
    public int rY = 90; // y方向半径
    /**更改边框布局
     * 1.长宽设置
     * 2.四边边距,
     */
    static public int  phoneW,phoneH;//手机长宽
    static public int  pad;//左右间距
    static public int  top;
    static public int  bottom;
    static public int ovaW,ovaH;
    public static int statusHeight;

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {//这边定义的构造器+XML配置，所以直接使用的是系统调用

        super(context, attrs);
        DrawView.context = context;
        // 获取wm
        WindowManager wm = ((Activity) context).getWindowManager();
        // 获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics come from the Activity's window manager, so this constructor needs an Activity
        // context.
        wm.getDefaultDisplay().getMetrics(metrics);
        phoneW = metrics.widthPixels;
        phoneH = metrics.heightPixels;

        //设置左右边框间距
        DrawView.setDrawPad(false);

    }

    /**
     * true gives larger top and bottom margins (60dp and 139dp instead of 50dp and 110dp), with
     * the same 30dp sides.
     */
    public static void setDrawPad(boolean mode) {
        if (mode) {
            pad = AppUtil.dip2px(context, 30f);
            top = AppUtil.dip2px(context, 60f);
            bottom = AppUtil.dip2px(context, 139f);
        } else {
        pad = AppUtil.dip2px(context, 30f);
        top = AppUtil.dip2px(context, 50f);
        bottom= AppUtil.dip2px(context, 110f);}
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint paint = new Paint();//创建画笔
        paint.setColor(getContext().getResources().getColor(R.color.white));//画笔颜色
        paint.setAlpha(100);//透明度
        paint.setStyle(Paint.Style.STROKE);// 空心
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);//边框宽度
        // At density 3 and 1080px width, pad is 90px, so the rectangle runs from x=90 to 990,
        // 900px wide.
        RectF s=new RectF(pad, top, phoneW - pad, phoneH - bottom);//绘制区域
        canvas.drawRoundRect(
                s
                 , rX, rY, paint);//最终绘制
        // Refreshed on every draw from the rectangle just drawn.
        ovaW=(int)s.width();
        ovaH=(int)s.height();
    }
}
