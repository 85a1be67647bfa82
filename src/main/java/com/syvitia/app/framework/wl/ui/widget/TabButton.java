package com.syvitia.app.framework.wl.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.app.framework.wl.R;

/**
 * Tab item of a bottom bar; a click reports its index to checkedChangedListener, and the owner
 * decides selection through setSelectedButton.
 */
public class TabButton extends FrameLayout implements View.OnClickListener {
    public ImageView iconView;
    public TextView titleView;
    public TextView unreadCountView;
    public View unreadNotifyView;
    public int mIndex;
    public RelativeLayout menuLayout;

    public OnCheckedChanged checkedChangedListener;

    public interface OnCheckedChanged {
        void onCheckedChanged(int index, boolean checked);
    }

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaches the layout to this view, so the findViewById lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_tab_button, this, true);

        iconView = (ImageView) findViewById(R.id.tab_btn_icon);
        titleView = (TextView) findViewById(R.id.tab_btn_title);
        unreadCountView = (TextView) findViewById(R.id.tab_unread_notify_cnt);
        unreadNotifyView = (View) findViewById(R.id.tab_unread_notify);
        menuLayout = (RelativeLayout) findViewById(R.id.lay_menu_home);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (checkedChangedListener != null) {
            // Always reports checked = true: clicking an already selected tab notifies again and
            // never unchecks it.
            checkedChangedListener.onCheckedChanged(mIndex, true);
        }
    }

    public TabButton setOnCheckedChanged(OnCheckedChanged listener) {
        checkedChangedListener = listener;
        return this;
    }

    public static OnCheckedChanged getOnCheckedChangeListener(TabButton button) {
        return button.checkedChangedListener;
    }

    public static int getButton(TabButton button) {
        return button.mIndex;
    }

    /**
     * Shows count as the unread badge when index is this tab's index.
     */
    public void setMessageCount(int count, int index) {
        if (index == mIndex) {
            setUnreadNotify(count);
        }
    }

    public void setIcon(int res) {
        iconView.setImageResource(res);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setSelectedButton(boolean select) {

        // Sets both the title and this view, so selector states on either take effect.
        titleView.setSelected(select);
        setSelected(select);
    }

    public void setTabBackground(int resId) {
        menuLayout.setBackgroundResource(resId);
    }

    public void setUnreadNotify(int unreadCount) {
        // Zero hides only the count badge and returns early, leaving the dot's visibility
        // unchanged.
        if (unreadCount == 0) {
            unreadCountView.setVisibility(View.GONE);
            return;
        } else if (unreadCount > 99) {
            unreadCountView.setText("99+");
        } else {
            unreadCountView.setText(Integer.toString(unreadCount));
        }

        unreadCountView.setVisibility(View.VISIBLE);
        unreadNotifyView.setVisibility(View.INVISIBLE);
    }

}
