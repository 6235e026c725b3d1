/*
 * Fixed ARGB color ints for a light default palette; the accent reuses the teal constant.
 */
package com.norderio.ui.custom;

public class MaterialColor {


    public static final class DefaultLight {
        public static final int colorPrimary = 0xffbdbdbd;
        public static final int colorPrimaryDark = 0xff757575;
        public static final int colorAccent = material_deep_teal_500; // #FF009688
        /**
         * Alpha 0x40 is 64 of 255, about 25% opaque black.
         */
        public static final int colorControlHighlight = 0x40000000; // press color
    }

    public static final int material_deep_teal_500 = 0xff009688;
}
