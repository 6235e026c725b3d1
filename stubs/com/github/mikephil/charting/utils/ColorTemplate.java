// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils), which no
// registry serves: the colour sets the app paints its charts with.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

	public static final int[] PASTEL_COLORS = {0xffe89b9b, 0xff9bc4e8, 0xffb4dc9b, 0xfff0cf8c, 0xffc4a6e0};

	public static final int[] VORDIPLOM_COLOR = {0xffb5e38c, 0xfffff08c, 0xffffc88c, 0xff8cd8ff, 0xffff9ca8};
}
