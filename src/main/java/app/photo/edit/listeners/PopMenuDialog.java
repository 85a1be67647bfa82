/*
 * Shows a full-window dialog that lays an adapter's items out as either a three-column icon grid
 * under a close button (mode 1) or a list pinned to the bottom (mode 2), as chosen by
 * PopMenuConfig. onCreate inflates the layout and finds the background, menu container and list,
 * then builds the chosen menu. Item clicks go to helper listener classes that are given this
 * dialog, and the static accessors expose the adapter, the item listener and the plain window
 * dismissal to them. dismiss plays the exit animations and leaves closing the window to a runnable
 * posted for after the longest one.
 */
package app.photo.edit.listeners;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui.tracker.ViewUtils;
import app.log.DisplayUtils;

import com.rendatia.android.livephoto.R;

/**
 * 弹出菜单
 */
public class PopMenuDialog extends Dialog implements View.OnClickListener {
    /**
     * Only its height is read, in bottom mode, to lift the menu above it.
     */
    public final View anchorView;
    public final BaseAdapter adapter;
    public final AdapterView.OnItemClickListener itemClickListener;
    /**
     * Read by onCreate, both menu builders and dismiss, so it must be set before the dialog is
     * shown.
     */
    public PopMenuConfig config;
    /**
     * These three views are found in onCreate, and dismiss uses them, so dismiss must run only
     * after onCreate.
     */
    public View background;
    public LinearLayout menuLayout;
    public ListView listView;

    public PopMenuDialog(Context context, View anchorView,
                         BaseAdapter adapter,
                         PopMenuConfig config,
                         AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.PopMenuStyle);
        this.anchorView = anchorView;
        this.adapter = adapter;
        this.config = config;
        this.itemClickListener = itemClickListener;
    }

    // 供菜单监听类访问
    public static AdapterView.OnItemClickListener getItemClickListener(PopMenuDialog dialog) {
        return dialog.itemClickListener;
    }

    /**
     * Closes the window at once through Dialog.dismiss, skipping the exit animation; dismissSuper
     * does the same.
     */
    public static void superDismiss(PopMenuDialog dialog) {
        dialog.callSuperDismiss();
    }

    public static BaseAdapter getAdapter(PopMenuDialog dialog) {
        return dialog.adapter;
    }

    /**
     * The window is not closed here: the exit animations start and a posted runnable follows once
     * they have finished.
     */
    @Override
    public void dismiss() {
        Context context = getContext();
        Animation bkAnim = null;
        Animation menuAnim = null;
        if (config.animated) {
            bkAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            // Fill-after keeps the faded-out state, so the background does not snap back while it
            // waits for the window to close.
            bkAnim.setFillAfter(true);
            background.startAnimation(bkAnim);
        }

        // Mode 1 uses the icon exit animation, and every other value, including unknown modes,
        // uses the bottom exit animation.
        if (config.mode == 1) {
            menuAnim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_out);
        } else {
            menuAnim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_out);
        }
        menuAnim.setFillAfter(true);
        menuLayout.startAnimation(menuAnim);
        // The delay is the longer of the two animations: a 200 ms fade and a 300 ms menu animation
        // give 300 ms; without animation bkAnim is null and only the menu duration counts.
        long duration = Math.max(bkAnim != null ? bkAnim.getDuration() : 0, menuAnim.getDuration());
        background.postDelayed(new PopupShowRunnable(this), duration);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pop_menu);
        ViewUtils.setImmersive(getWindow(), true);

        Context context = getContext();
        background = this.findViewById(R.id.pop_menu_bk);
        menuLayout = (LinearLayout) this.findViewById(R.id.pop_menu_layout);
        listView = (ListView) this.findViewById(R.id.lv_pop_menu_listview);
        Animation showAnim = null;
        // Any tap that reaches the root view dismisses the dialog.
        findViewById(R.id.root_view).setOnClickListener(this);
        if (config.animated) {
            showAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            background.startAnimation(showAnim);
        } else {
            // Without animation the background is hidden entirely, so nothing dims behind the
            // menu.
            background.setVisibility(View.GONE);
        }
        int statusBarColor = config.statusBarColor;
        // Zero means unset and falls back to the framework's base status bar colour.
        if (statusBarColor == 0) {
            statusBarColor = com.syvitia.app.framework.wl.R.color.base_status_bar;
        }
        ViewUtils.setStatusBarColor(context, getWindow(), statusBarColor);
        // Modes other than 1 and 2 add no menu content at all.
        if (config.mode == 1) {
            addPositionMenu(context);
        } else if (config.mode == 2) {
            addBottomMenu(context);
        }
    }

    /**
     * Builds the grid mode: a right-aligned close icon, then rows of three adapter views. For 7
     * items, ceil(7/3) gives 3 rows, and the last row holds item 6 plus two empty weighted spacers
     * so it keeps a third of the width.
     */
    private void addPositionMenu(Context context) {
        LinearLayout.LayoutParams layoutParams;
        Resources resources = context.getResources();
        int barHeight = resources.getDimensionPixelSize(com.syvitia.app.framework.wl.R.dimen.title_bar_height);
        // Clears whatever the inflated layout put in the container, so only the generated close
        // icon and rows remain.
        menuLayout.removeAllViews();
        ViewGroup.MarginLayoutParams menuLayoutParams = (ViewGroup.MarginLayoutParams) menuLayout.getLayoutParams();
        menuLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // close button
        ImageView ivClose = new ImageView(context);
        ivClose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivClose.setImageResource(R.drawable.ic_pop_menu_close);
        ivClose.setOnClickListener(this);
        int closeWidth = resources.getDimensionPixelSize(com.syvitia.app.framework.wl.R.dimen.click_background_width);
        layoutParams = new LinearLayout.LayoutParams(closeWidth, barHeight);
        layoutParams.gravity = Gravity.RIGHT;
        menuLayout.addView(ivClose, layoutParams);

        // Colour goes on the whole menu container; zero selects the framework's base status bar
        // colour.
        View closeBackground = menuLayout;
        if (config.backgroundColor != 0) {
            closeBackground.setBackgroundColor(config.backgroundColor);
        } else {
            closeBackground.setBackgroundColor(getContext().getResources()
                    .getColor(com.syvitia.app.framework.wl.R.color.base_status_bar));
        }
        int marginY = DisplayUtils.dp2px(24.0F);
        LinearLayout parentLayout = menuLayout;

        // add menu item
        View view = null;
        LinearLayout.LayoutParams layoutRowParams;
        layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int countColumn = 3;
        int count = adapter.getCount();
        if (count != 0) {
            // Float division is needed here, because integer 7/3 would give 2 and drop the last
            // item.
            int countRow = (int) Math.ceil(count / (float) countColumn);
            int paddingTopBottom = DisplayUtils.dp2px(30.0F);
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            LinearLayout.LayoutParams fillRowParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            fillRowParams.weight = 1;
            LinearLayout rowLayout;
            // i counts rows, while index runs on across rows so that each adapter position is used
            // exactly once.
            for (int i = 0, index = 0; i < countRow; i++) {
                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                // A clickable row takes taps that land between icons, so they do not fall through
                // as a click to dismiss.
                rowLayout.setClickable(true);
                // The first row gets 30dp top padding and later rows 24dp; the last row also gets
                // 30dp bottom padding, so a single row gets both.
                if (i != 0) {
                    rowLayout.setPadding(0, marginY, 0, 0);
                } else {
                    rowLayout.setPadding(0, paddingTopBottom, 0, 0);
                }
//                设置底部行距
                if (i == (countRow - 1)) {
                    rowLayout.setPadding(0, rowLayout.getPaddingTop(), 0, paddingTopBottom);
                }
                parentLayout.addView(rowLayout, layoutRowParams);
                for (int j = 0; j < countColumn; j++, index++) {
                    if (index < count) {
                        // convertView is null, so every item view is created anew, with no
                        // recycling.
                        view = adapter.getView(index, null, rowLayout);
                        if (itemClickListener != null) {
                            // A click listener is only attached when an item listener exists, and
                            // each one captures its own index.
                            view.setOnClickListener(new PopupPositionClickListener(PopMenuDialog.this, index));
                        }
                        rowLayout.addView(view, layoutParams);
                    } else {
                        // Filler views pad the last row to three equal columns.
                        view = new View(getContext());
                        rowLayout.addView(view, fillRowParams);
                    }
                }
            }
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_in);
        menuLayout.startAnimation(animation);
    }

    /**
     * Builds the list mode: the menu container spans the width, sits at the bottom, and is lifted
     * by the anchor height plus offsetY.
     */
    private void addBottomMenu(Context context) {
        listView.setAdapter(adapter);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(new PopupItemClickListener(PopMenuDialog.this));
        }
        ((ViewGroup.MarginLayoutParams) listView.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) menuLayout.getLayoutParams();
        marginParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This cast requires menuLayout's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) marginParams;
        layoutParams.gravity = Gravity.BOTTOM;

        // An anchor 120px high with offsetY 10 adds 130 to the margin from the layout; an anchor
        // that is not yet laid out reports 0 height.
        int height = anchorView.getHeight() + config.offsetY;
        layoutParams.bottomMargin += height;
        menuLayout.setBackgroundResource(com.syvitia.widget.R.drawable.dialog_backround_shape);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_in);
        menuLayout.startAnimation(animation);
    }

    private void callSuperDismiss() {
        super.dismiss();
    }

    public static void dismissSuper(PopMenuDialog dialog) {
        dialog.callSuperDismiss();
    }

}
