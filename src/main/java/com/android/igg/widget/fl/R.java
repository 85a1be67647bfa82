package com.android.igg.widget.fl;

public final class R {
    public static final class attr {
        public static final int layout_horizontalSpacing = 0x7f0401df;
        public static final int layout_verticalSpacing = 0x7f0401f1;
    }
    public static final class styleable {
        public static final int[] FlowLayout = { 0x7f040185, 0x7f0401df, 0x7f0401f1, 0x7f0401fd };
        public static final int FlowLayout_itemSpacing = 0;
        public static final int FlowLayout_layout_horizontalSpacing = 1;
        public static final int FlowLayout_layout_verticalSpacing = 2;
        public static final int FlowLayout_lineSpacing = 3;
    }
}
