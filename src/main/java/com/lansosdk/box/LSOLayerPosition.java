package com.lansosdk.box;

/**
 * 图层在视频中所处的位置
 */
public enum LSOLayerPosition {
    NONE,
    /**
     * 左上角的位置
     */
    LeftTop,
    /**
     * 左下角的位置
     */
    LeftBottom,
    /**
     * 右上角的位置
     */
    RightTop,
    /**
     * 右下角的位置
     */
    RightBottom,
    /**
     * 视频的正中央
     */
    Center,
}
