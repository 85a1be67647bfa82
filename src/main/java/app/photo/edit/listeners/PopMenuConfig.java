/*
 * Holds the options a PopMenuDialog reads when it builds, colours, positions and animates its
 * menu.
 */
package app.photo.edit.listeners;

public class PopMenuConfig {
    /**
     * mode 2: 底部菜单栏  1:中间图标菜单
     */
    public int mode;

    /**
     * 状态栏颜色，为0时使用默认颜色
     */
    public int statusBarColor;

    /**
     * 相应gravity后的偏移量
     */
    public int offsetY = 0;

    /**
     * 背景色
     */
    public int backgroundColor;

    /**
     * 是否显示背景及其淡入淡出动画
     */
    public boolean animated = true;
}
