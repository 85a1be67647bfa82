/*
 * Shows a full-screen dialog that tracks an upload or, when isVideo is set, a download, with a
 * native ad or a placeholder beside the progress. show() builds the dialog lazily, and setProgress
 * and showResult both call it first, so either can be the first call. The first time the dialog
 * actually appears, show() fetches an ad from AdManager, logs events, and either binds the ad or
 * reveals the placeholder; later calls only reshow the dialog. Callers send progress updates, then
 * a showResult that swaps the progress area for a success or failure message.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.syvitia.app.framework.wl.ui.widget.AvatarImageView;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;
import com.syvitia.im.core.agent.TagAdEvent;

import com.google.android.gms.ads.formats.NativeAd;
import app.ads2.AdManager;
import app.widget.listener.ProgressDialogClickListener;
import shared.app.base.module.widget.dialog.RoundOutlineProvider;
import app.stats.Agent;
import app.common.CommonUtil;

/**
 * 处理进度显示
 */
public final class ProgressDialogWithAd {

    /**
     * One rounded outline shared by the ad view and the placeholder, whichever is shown, so both
     * get clipped corners.
     */
    public final RoundOutlineProvider outlineProvider;

    /**
     * Outcome passed to the last showResult; resultShown turns true there, and nothing in this
     * class resets it.
     */
    public boolean isSuccess;
    public boolean resultShown;
    public OnDialogCloseListener closeListener;
    public final Activity activity;

    public TextView progressText;

    public TextView tvTitle;

    public TextView bodyText;

    public TextView resultText;

    public ProgressBar progressBar;

    public ProgressBar loadingBar;

    public ImageView resultImage;

    public AvatarImageView iconView;

    public TextView callToActionText;

    public MediaView mediaView;

    public UnifiedNativeAdView unad;

    public View noAdLayout;

    public ImageView noAdBackground;
    public RelativeLayout progressLayout;
    public RelativeLayout resultLayout;
    public LinearLayout progressContainer;
    public Dialog dialog;
    /**
     * True until the dialog is first made visible; it gates the one-time ad lookup and its events.
     */
    public boolean firstShow;

    /**
     * Chooses the hint text, the result texts, the event codes and the ad type, which is 4 for
     * video and 5 otherwise.
     */
    public final boolean isVideo;

    /**
     * Ensures the dialog exists and is visible, writes the number and the bar, then switches to an
     * indeterminate spinner at 100 or above. E.g. 40 shows "40" with the bar at 40; 100 hides the
     * number and the bar and shows the loading spinner. Values are not clamped, and anything below
     * 100 brings the numeric display back.
     */
    public final void setProgress(int currentProgress) {
        show();
        if (dialog != null) {
            // The animated setProgress overload exists only from API 24 (N); older devices jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (progressBar != null) {
                    progressBar.setProgress(currentProgress, true);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setProgress(currentProgress);
                }
            }
            if (progressText != null) {
                progressText.setText(String.valueOf(currentProgress));
            }
        }

        if (currentProgress >= 100) {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.VISIBLE);
            }

            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }

            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows the dialog if needed, then replaces the progress area with the result area. The
     * message depends on both isVideo and success, while the icon depends on success alone. The
     * outcome is recorded in isSuccess and resultShown, and the dialog is left open.
     */
    public final void showResult(boolean isSuccess) {
        int hintTxtRes;
        int iconRes;
        show();
        resultShown = true;
        this.isSuccess = isSuccess;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }

        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }

        if (this.isVideo) {
            hintTxtRes = isSuccess ? R.string.lp_txt_video_tips_done : R.string.lp_txt_video_tips_error;
        } else {
            hintTxtRes = isSuccess ? R.string.lp_do_release_toast_sucess : R.string.lp_do_release_toast_fail;
        }

        if (isSuccess) {
            iconRes = R.drawable.progress_result_success;
        } else {
            iconRes = R.drawable.progress_result_fail;
        }

        if (resultImage != null) {
            resultImage.setImageResource(iconRes);
        }

        if (resultText != null) {
            resultText.setText(hintTxtRes);
        }

    }

    /**
     * Builds the dialog on the first call and shows it if it is hidden. Views are looked up once
     * and kept in fields; the null checks let the code run on even if the layout lacks one of
     * them.
     */
    public final void show() {
        UnifiedNativeAd ad;
        if (dialog == null) {
            View dialogView = View.inflate(activity, R.layout.dialog_progress_with_ad, null);

            progressLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_progress);
            resultLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_result);
            progressContainer = (LinearLayout) dialogView.findViewById(R.id.ll_progress);
            this.progressText = (TextView) dialogView.findViewById(R.id.tv_progress);
            this.tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
            this.bodyText = (TextView) dialogView.findViewById(R.id.tv_content);
            resultText = (TextView) dialogView.findViewById(R.id.tv_result);
            this.progressBar = (ProgressBar) dialogView.findViewById(R.id.pb_progress);
            loadingBar = (ProgressBar) dialogView.findViewById(R.id.pb_loading);
            resultImage = (ImageView) dialogView.findViewById(R.id.iv_result);
            this.iconView = (AvatarImageView) dialogView.findViewById(R.id.iv_icon);
            this.callToActionText = (TextView) dialogView.findViewById(R.id.tv_go);
            this.mediaView = (MediaView) dialogView.findViewById(R.id.mv_ad);
            this.unad = (UnifiedNativeAdView) dialogView.findViewById(R.id.unad);
            this.noAdLayout = dialogView.findViewById(R.id.layout_no_ad);
            this.noAdBackground = (ImageView) dialogView.findViewById(R.id.iv_no_ad_bg);
            TextView hintText = (TextView) dialogView.findViewById(R.id.tv_hint);
            TitleBarView titleBar = (TitleBarView) dialogView.findViewById(R.id.tbv);
            // The title bar offers only a close image, wired to ProgressDialogClickListener with
            // this instance.
            titleBar.setTitleBackBtnVisibility(View.GONE);
            titleBar.setTitleRightImage(R.drawable.ic_pop_menu_close);
            titleBar.setTitleRightImageBtnClickListener(new ProgressDialogClickListener(this));
            int hintTxtRes;
            if (this.isVideo) {
                hintTxtRes = R.string.lp_txt_video_tips_download;
            } else {
                hintTxtRes = R.string.lp_do_release_toast_upload;
            }

            if (hintText != null) {
                hintText.setText(hintTxtRes);
            }

            // Resets to the progress state at 0, so a newly built dialog always opens on progress
            // rather than on a result.
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }

            if (resultLayout != null) {
                resultLayout.setVisibility(View.GONE);
            }

            if (progressText != null) {
                progressText.setText("0");
            }

            if (progressBar != null) {
                progressBar.setProgress(0);
            }

            this.dialog = CommonUtil.createFullScreenDialog(activity, dialogView, true);
            if (dialog != null) {
                // With cancelable off, neither the back key nor a touch outside dismisses the
                // dialog.
                dialog.setCancelable(false);
            }

        }

        Dialog shownDialog = dialog;
        if (shownDialog != null) {
            // Only a hidden dialog is shown again. The first-show block runs at most once per
            // instance, since firstShow is cleared before the ad lookup.
            if (!shownDialog.isShowing()) {
                shownDialog.show();
                if (firstShow) {
                    int type;
                    firstShow = false;
                    if (this.isVideo) {
                        Agent.instance.onEvent("02010317");
                    } else {
                        Agent.instance.onEvent("02010319");
                    }

                    if (this.isVideo) {
                        type = 4;
                    } else {
                        type = 5;
                    }

                    // The ad system is initialised on demand and then asked for one ad of the
                    // chosen type; the last argument is 1 here and in getAdKey below.
                    AdManager adManager = AdManager.DefaultInstance.INSTANCE;
                    Activity activity = this.activity;

                    if (!adManager.initialized) {
                        adManager.initAds(activity);
                    }
                    Object adObj = adManager.getAd(activity, type, 1);
                    // Any result that is not a UnifiedNativeAd, including null, is handled as no
                    // ad.
                    if (!(adObj instanceof UnifiedNativeAd)) {
                        adObj = null;
                    }

                    ad = (UnifiedNativeAd) adObj;
                    // With no ad, the miss is logged, the ad view is hidden, and the placeholder
                    // image is shown with the rounded clip.
                    if (ad == null) {
                        if (this.isVideo) {
                            Agent.instance.onEvent("02010313");
                        } else {
                            Agent.instance.onEvent("02010316");
                        }

                        if (unad != null) {
                            unad.setVisibility(View.GONE);
                        }

                        if (noAdBackground != null) {
                            noAdBackground.setImageResource(R.drawable.bg_loading);
                        }

                        if (noAdLayout != null) {
                            noAdLayout.setVisibility(View.VISIBLE);
                        }

                        if (noAdLayout != null) {
                            noAdLayout.setOutlineProvider(outlineProvider);
                        }

                        if (noAdLayout != null) {
                            noAdLayout.setClipToOutline(true);
                        }
                    } else {
                        if (unad != null) {
                            unad.setOutlineProvider(outlineProvider);
                        }

                        if (unad != null) {
                            unad.setClipToOutline(true);
                        }

                        // The asset views are registered on the ad view before setNativeAd binds
                        // the ad to it.
                        UnifiedNativeAdView adView = unad;
                        if (adView != null) {
                            adView.setHeadlineView(this.tvTitle);
                            adView.setCallToActionView(this.callToActionText);
                            adView.setMediaView(mediaView);
                            adView.setIconView(this.iconView);
                            adView.setBodyView(this.bodyText);
                            adView.setNativeAd(ad);

                            // Registering does not fill the views, so the headline, call to
                            // action, body and icon URI are copied in here; a missing icon leaves
                            // the avatar unchanged.
                            if (tvTitle != null) {
                                tvTitle.setText(ad.getHeadline());
                            }

                            if (callToActionText != null) {
                                callToActionText.setText(ad.getCallToAction());
                            }

                            if (bodyText != null) {
                                bodyText.setText(ad.getBody());
                            }

                            if (iconView != null) {
                                NativeAd.Image icon = ad.getIcon();
                                if (icon != null) {
                                    iconView.setAvatar(icon.getUri().toString());
                                }
                            }

                            // The type is recomputed with the same rule as above to build the key
                            // for the display event.
                            if (this.isVideo) {
                                type = 4;
                            } else {
                                type = 5;
                            }

                            String adKey = AdManager.DefaultInstance.INSTANCE.getAdKey(type, 1);
                            Agent.instance.onEvent(new TagAdEvent("adDisplay", adKey, type));
                        }
                    }

                }
            }
        }
    }

    /**
     * Starts with firstShow set, so the first visible show loads an ad.
     */
    public ProgressDialogWithAd(Activity activity, boolean isVideo) {
        this.activity = activity;
        this.isVideo = isVideo;
        this.firstShow = true;
        this.outlineProvider = new RoundOutlineProvider();
    }

    /**
     * Callback shape taking the outcome and whether the close came from a click; this class only
     * holds it in closeListener.
     */
    public interface OnDialogCloseListener {
        void onClose(boolean isSuccess, boolean isClickClose);
    }
}
