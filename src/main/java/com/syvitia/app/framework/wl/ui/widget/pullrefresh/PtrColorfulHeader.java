/*
 * A pull-to-refresh header that shows one title line with a progress drawable on its left, driven
 * by PtrFrameLayout through the handler callbacks. A reset restores the drawable and clears any
 * animation. Preparing and crossing the refresh offset switch the title, and every position change
 * is passed to the slide listener. Beginning a refresh starts a looping LevelAnimation over the
 * drawable, and completion swaps in a done icon and notifies the listener. Titles come from fields
 * of headerStyle, and a missing style yields 0, which clears the text. titleView is shared by
 * almost every method and must be set by initView first.
 */
package com.syvitia.app.framework.wl.ui.widget.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.syvitia.app.framework.wl.R;

import app.ui.tracker.LevelAnimation;

import in.srain.cube.views.ptr.PtrHeaderStyle;

import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrClassicHeaderHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrColorfulHeader extends FrameLayout implements PtrClassicHeaderHandler {
    /**
     *  HeaderView Style.
     */
    public PtrHeaderStyle headerStyle;
    /**
     *  标题左侧的进度图片.
     */
    public Drawable progressDrawable;
    /**
     *  Title TextView.
     */
    public TextView titleView;
    /**
     *  超过刷新位置时显示的标题.
     */
    public String releaseTitle;

    /**
     *  向下滑动监听.
     */
    public OnSlideListener slideListener;

    /**
     *  刷新动画.
     */
    public Animation mAnimation;


    /**
     * Sets the level back to 0 and reattaches progressDrawable, because onUIRefreshComplete
     * replaces the start compound drawable with the complete icon. Without this step the done icon
     * would stay through the next pull.
     */
    public final void resetViews() {
        if (progressDrawable != null) {
            // reset the clip value
            progressDrawable.setLevel(0);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(progressDrawable, null, null, null);
        }
        // reset animation
        setAnimation(null);
    }

    /**
     * Uses headerStyle.Xvd when the frame is in pull-to-refresh mode and headerStyle.Yvd
     * otherwise. With no style, setTitle(0) empties the title.
     */
    public final void updateTitle(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
        if (frame.isPullToRefresh()) {
            setTitle(headerStyle != null ? headerStyle.Xvd : 0);
        } else {
            setTitle(headerStyle != null ? headerStyle.Yvd : 0);
        }
    }

    public PtrColorfulHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(0);
    }

    public PtrColorfulHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(0);
    }

    /**
     * A layoutId of 0 selects the default layout in initView.
     */
    public PtrColorfulHeader(Context context, int layoutId) {
        super(context);
        initView(layoutId);
    }

    /**
     * The inflated layout is attached to this view and must contain tv_ptr_header_title, because
     * titleView is dereferenced without checks from resetViews onward. resetViews runs here so the
     * progress drawable shows before the first pull.
     */
    public void initView(int layoutId) {
        if (layoutId == 0) {
            layoutId = R.layout.layout_colorful_ptr_header;
        }
        View header = LayoutInflater.from(getContext()).inflate(layoutId, this);
        if (header != null) {
            titleView = (TextView) header.findViewById(R.id.tv_ptr_header_title);
            progressDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_colorful_progress);
        }
        resetViews();
    }

    /**
     * Vvd is applied as a raw pixel size. A null style keeps the current size and colour, but
     * later title lookups then fall back to 0.
     */
    @Override
    public void setHeaderStyle(PtrHeaderStyle headerStyle) {
        this.headerStyle = headerStyle;
        if (null != this.headerStyle) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.headerStyle.Vvd);
            titleView.setTextColor(this.headerStyle.titleTextColor);
        }
    }

    @Override
    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetViews();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        updateTitle(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
        // The animation is built on the first refresh and reused on later ones, since it is kept
        // in mAnimation.
        if (null == mAnimation) {
            // endless linear animation driving the progress drawable
            Animation animation;
            if (null == progressDrawable) {
                animation = null;
            } else {
                animation = new LevelAnimation(progressDrawable);
                animation.setDuration(1000L);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setInterpolator(new LinearInterpolator());
                // START_ON_FIRST_FRAME makes timing count from the first drawn frame rather than
                // from when the animation was built.
                animation.setStartTime(Animation.START_ON_FIRST_FRAME);
            }
            mAnimation = animation;
        }
        startAnimation(mAnimation);
        setTitle(headerStyle != null ? headerStyle.dwd : 0);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
        // This replaces progressDrawable as the start drawable, and resetViews puts it back on the
        // next reset.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pull_refresh_complete, 0, 0, 0);
        setTitle(headerStyle != null ? headerStyle.cwd : 0);
        // Detaches the looping animation so it stops driving the drawable once the refresh is
        // done.
        setAnimation(null);
        if (null != slideListener) {
            slideListener.onComplete();
        }
    }

    /**
     * The title changes only when the position crosses getOffsetToRefresh between the last and
     * current sample, while the finger is down in prepare status. For example, with an offset of
     * 120, moving from 110 to 130 is an outward crossing, and moving from 130 to 115 is an inward
     * one.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        if (null != slideListener) {
            slideListener.onSlide(isUnderTouch, currentPos, lastPos);
        }

        if (null != progressDrawable) {
            progressDrawable.setLevel(-currentPos * 100);
        }

        // The comparisons are asymmetric. A lastPos exactly at the offset counts as inside for an
        // outward crossing and as outside for an inward one, while a currentPos exactly at the
        // offset matches neither branch. With an offset of 120, moving from 120 to 125 takes the
        // outward branch, and moving from 125 to 120 changes nothing.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // 回到刷新位置以内
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                updateTitle(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // 超过刷新位置
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE && !frame.isPullToRefresh()) {
                titleView.setVisibility(VISIBLE);
                // A null or empty releaseTitle falls back to headerStyle.Xvd.
                if (TextUtils.isEmpty(releaseTitle)) {
                    setTitle(headerStyle != null ? headerStyle.Xvd : 0);
                } else {
                    setTitle(releaseTitle);
                }
            }
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * 0 means no resource, so the text is cleared rather than 0 being looked up as a string
     * resource.
     */
    public void setTitle(int titleRes) {
        if (titleRes != 0) {
            titleView.setText(titleRes);
        } else {
            titleView.setText(null);
        }
    }

    public void setTitleTextColor(@ColorInt int titleColor) {
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }
    /**
     *  设置超过刷新位置时显示的标题
     *
     * @param releaseTitle 标题
     */
    public void setReleaseTitleTxt(String releaseTitle){
        this.releaseTitle=releaseTitle;
    }

    /**
     * {@link PtrClassicHeaderHandler}
     */
    @Override
    public void setLastUpdateTimeKey(String key) {
    }

    /**
     * {@link PtrClassicHeaderHandler}
     */
    @Override
    public void setLastUpdateTimeRelateObject(Object object) {
    }
}
