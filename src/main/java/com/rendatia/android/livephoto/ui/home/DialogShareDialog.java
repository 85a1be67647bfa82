/*
 * Builds a share sheet for a ShareSdkInfo item and handles its button taps. createView inflates
 * the layout, stores each button in a field and sends every button's clicks to this object.
 * updateButtonVisibility must run after createView because it uses those view fields: it logs an
 * open event, shows or hides buttons by content type, and picks a statement id that can be
 * appended to the share URL. onClick turns the tapped button into an integer channel code for the
 * IDialogListener, or copies the URL for copy-link, then dismisses the dialog. The static
 * accessors let other classes read and set the dialog and share info fields.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagContentShareEvent;
import com.syvitia.im.core.module.model.ShareInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import app.paper.detail.ShareIntListToken;
import app.paper.detail.ShareInfoListToken;
import app.paper.detail.ShareSdkTask;
import app.billing.JsonUtils;
import app.billing.AppPrefs;
import app.billing.StoragePermissionRequester;
import app.ui.tracker.ToastUtil;
import app.ui.tracker.ViewUtils;
import app.stats.Agent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DialogShareDialog implements View.OnClickListener {

    public Dialog dialog;
    public IDialogListener listener;
    public Activity mContext;
    public ShareSdkInfo shareInfo;
    public TextView facebookView;
    public TextView instagramView;
    public TextView googleView;
    public TextView pinterestView;
    public TextView whatsappView;
    public TextView twitterView;
    public TextView youtubeView;
    public TextView lineView;
    public TextView telegramView;
    public TextView moreView;
    public TextView copyLinkView;
    public TextView cancelView;
    public TextView deleteView;
    /**
     * updateButtonVisibility checks this for null before it parses the stored share-SDK config.
     */
    public List<Integer> statementIds;
    /**
     * Set by pickStatementId and sent with every share analytics event. It stays 0 until
     * updateButtonVisibility runs, or when no stored statement matches the content type.
     */
    public int statementId;
    public TextView downloadView;
    public TextView snapchatView;

    /**
     * Stores only the references. The view fields stay null until createView runs, and dialog
     * stays null until setDialog assigns it.
     */
    public DialogShareDialog(Activity mContext, ShareSdkInfo shareInfo, IDialogListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.shareInfo = shareInfo;
    }

    /**
     * Static accessors give helper classes access to this object's fields. The setters return the
     * value they store so a caller can use it in the same expression.
     */
    public static Dialog getDialog(DialogShareDialog dialogShareDialog) {
        return dialogShareDialog.dialog;
    }

    public static Activity getActivity(DialogShareDialog dialogShareDialog) {
        return dialogShareDialog.mContext;
    }

    public static Dialog setDialog(DialogShareDialog dialogShareDialog, Dialog dialog) {
        dialogShareDialog.dialog = dialog;
        return dialog;
    }

    public static ShareSdkInfo setShareInfo(DialogShareDialog dialogShareDialog, ShareSdkInfo shareInfo) {
        dialogShareDialog.shareInfo = shareInfo;
        return shareInfo;
    }

    /**
     * Requires createView to have run, since it uses deleteView, downloadView, copyLinkView,
     * instagramView and snapchatView. It returns without changes when shareInfo is null.
     */
    public static void updateButtonVisibility(DialogShareDialog dialog) {
        ShareSdkInfo shareInfo = dialog.shareInfo;
        if (shareInfo == null) {
            return;
        }

        // Logs one open event per content type. Types 3 and 6 log nothing at this point.
        if (shareInfo.getType() == 5) {
            Agent.INSTANCE.onEvent("01010100");
        } else if(shareInfo.getType() == 2){
            Agent.INSTANCE.onEvent("01010400");
        }else if(shareInfo.getType() == 4){
            Agent.INSTANCE.onEvent("07010302");
        }else if(shareInfo.getType() == 1){
            Agent.INSTANCE.onEvent("05040001");
        }

        // Types 1, 5 and 6 hide delete and download, type 3 does the same, and type 4 also hides
        // copy-link. Type 2 shows download and shows delete only when the item's user id equals
        // the stored account id. When no account is saved that id defaults to 0.
        if (shareInfo.getType() == 1 || shareInfo.getType() == 5 || shareInfo.getType() == 6) {
            dialog.deleteView.setVisibility(View.GONE);
            dialog.downloadView.setVisibility(View.GONE);
        }else if(shareInfo.getType() == 2){
            long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
            dialog.downloadView.setVisibility(View.VISIBLE);
            if(shareInfo.getUserId() == userId){
                dialog.deleteView.setVisibility(View.VISIBLE);
            }else{
                dialog.deleteView.setVisibility(View.GONE);
            }
        }else if(shareInfo.getType() == 3){
            dialog.downloadView.setVisibility(View.GONE);
            dialog.deleteView.setVisibility(View.GONE);
        }else if(shareInfo.getType() == 4){
            dialog.downloadView.setVisibility(View.GONE);
            dialog.deleteView.setVisibility(View.GONE);
            dialog.copyLinkView.setVisibility(View.GONE);
        }

        String appShareSdkJson = AppPrefs.getAppShareSdk(dialog.mContext);
        if(dialog.statementIds == null){
            // parsed result is not kept
            JsonUtils.fromJsonType(appShareSdkJson, new ShareIntListToken(dialog));
        }


        // Instagram and snapchat are hidden only when the item has neither an image path nor a
        // video path. Either path alone keeps both buttons.
        if (TextUtils.isEmpty(shareInfo.getImgPath()) && TextUtils.isEmpty(shareInfo.getVideoPath())) {
            dialog.instagramView.setVisibility(View.GONE);
            dialog.snapchatView.setVisibility(View.GONE);
        }
        // pickStatementId also rewrites shareInfo's URL, so each call on the same object appends
        // another statementId parameter.
        dialog.statementId = pickStatementId(shareInfo);
    }


    /**
     * Loads the stored share statements and keeps those whose content type equals the item's type.
     * If several match, it picks one at random. Example: with stored ids 7 and 9 for type 2 and
     * URL "x?id=1", the result is 7 or 9 and the URL becomes "x?id=1&statementId=7" or
     * "x?id=1&statementId=9". It returns 0 and leaves the URL untouched when the list is null,
     * empty, or has no match.
     */
    public static int pickStatementId(ShareSdkInfo shareSdkInfo) {
        String sb = AppPrefs.getString2(AppCore.getInstance().getAppContext(),"key_share_type_info", "");
        List<ShareInfo> shareInfoArrayList = JsonUtils.fromJsonType(sb, new ShareInfoListToken());
        if (shareInfoArrayList != null && shareInfoArrayList.size() > 0) {
            List<ShareInfo> sInfoList = new ArrayList<>();
            for (ShareInfo shareInfo : shareInfoArrayList) {
                if (shareInfo.getShareContentType() == shareSdkInfo.getType()) {
                    sInfoList.add(shareInfo);
                }
            }
            int index = 0;
            if (sInfoList.isEmpty()) {
                return 0;
            }
            if (sInfoList.size() > 1) {
                // nextInt(size) returns a value from 0 to size-1, so any match can be chosen. A
                // single match always uses index 0.
                index = new Random().nextInt(sInfoList.size());
            }
            ShareInfo shareInfo = sInfoList.get(index);
            long statementId = shareInfo.getId();
            String shareUrl = shareSdkInfo.getUrl();
            // The URL is only extended when it is non-empty. The id is always appended with "&",
            // never "?".
            if (!TextUtils.isEmpty(shareUrl)) {
                shareSdkInfo.setUrl(shareUrl + "&statementId=" + statementId);
            }
            // The long id is narrowed to int, so an id above Integer.MAX_VALUE would wrap around.
            return (int) statementId;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_share_cancel:
                break;
            case R.id.txt_share_face_book:
                if (this.shareInfo.getType() == 5) {
                    Agent.INSTANCE.onEvent("01010200");
                }else if(this.shareInfo.getType() == 2){
                }else if(this.shareInfo.getType() == 4){
                    Agent.INSTANCE.onEvent("01010410");
                }else if(this.shareInfo.getType() == 3){
                    Agent.INSTANCE.onEvent("07010300");
                }else if(this.shareInfo.getType() == 1){
                    Agent.INSTANCE.onEvent("05030100");
                }else if(this.shareInfo.getType() == 4){
                    Agent.INSTANCE.onEvent("05040002");
                }
                // The share event carries the item's paper id, the label from getContentType, the
                // channel name and statementId.
                Agent.INSTANCE.onEvent(new TagContentShareEvent(this.shareInfo.getPaperId(),getContentType(),"facebook",statementId));
                if (listener != null)
                    listener.onOkClick(0, shareInfo);
                break;
            case R.id.txt_share_instagram:
                Agent.INSTANCE.onEvent(new TagContentShareEvent(this.shareInfo.getPaperId(),getContentType(),"instagram",statementId));
                if (listener != null)
                    listener.onOkClick(1, shareInfo);
                break;
            case R.id.txt_share_google:
                break;
            case R.id.txt_share_snapchat:
                if (listener != null){
                    // Unlike the other buttons, snapchat logs its share event only when a listener
                    // is set.
                    Agent.INSTANCE.onEvent(new TagContentShareEvent(this.shareInfo.getPaperId(),getContentType(),"snapchat",statementId));
                    listener.onOkClick(10, shareInfo);
                }
                break;
            case R.id.txt_share_pinterest:
                break;
            case R.id.txt_share_whatsapp:
                Agent.INSTANCE.onEvent(new TagContentShareEvent(this.shareInfo.getPaperId(),getContentType(),"whatapp",statementId));
                if (listener != null)
                    listener.onOkClick(4, shareInfo);
                break;
            case R.id.txt_share_twitter:
                Agent.INSTANCE.onEvent(new TagContentShareEvent(this.shareInfo.getPaperId(),getContentType(),"twitter",statementId));
                if (this.shareInfo.getType() == 5) {
                    Agent.INSTANCE.onEvent("01010201");
                }else if(this.shareInfo.getType() == 2){
                }else if(this.shareInfo.getType() == 4){
                    Agent.INSTANCE.onEvent("01010411");
                }else if(this.shareInfo.getType() == 3){
                    Agent.INSTANCE.onEvent("07010301");
                }
                break;
            case R.id.txt_share_youtube:
                if (listener != null)
                    listener.onOkClick(6, shareInfo);
                break;
            case R.id.txt_share_line:
                Agent.INSTANCE.onEvent(new TagContentShareEvent(this.shareInfo.getPaperId(),getContentType(),"line",statementId));
                if (listener != null)
                    listener.onOkClick(7, shareInfo);
                break;
            case R.id.txt_share_telegram:
                if (listener != null)
                    listener.onOkClick(8, shareInfo);
                break;
            case R.id.txt_share_more:
                if (listener != null)
                    listener.onOkClick(9, shareInfo);
                break;
            case R.id.txt_share_delete:
                if (listener != null)
                    listener.onOkClick(21, shareInfo);
                break;
            case R.id.txt_share_copy_link:
                // Copies the share URL as plain text and shows a confirmation toast. The URL may
                // already carry the appended statementId. The listener is not called.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, shareInfo.getUrl()));
                ToastUtil.showTip(R.string.lp_earn_txt_copy_success);
                break;
            case R.id.txt_share_download:
                if (listener != null)
                    listener.onOkClick(22, shareInfo);
                break;
            default:
                break;
        }

        // Every branch reaches this point, including cancel and unknown ids, so any tap closes the
        // dialog once setDialog has assigned one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Maps content types to analytics labels: 5 to user, 3 to template, 1 to app, 4 to video. Any
     * other value, such as 2 or 6, becomes wallpaper.
     */
    public final String getContentType() {
        return shareInfo.getType() == 5 ? "user" : shareInfo.getType() ==3 ? "template" :  shareInfo.getType() == 1 ? "app" :shareInfo.getType() == 4 ? "video" : "wallpaper";
    }

    public interface IDialogListener {
        /**
         * position receives the channel code chosen in onClick.
         */
        void onOkClick(int position, ShareSdkInfo shareInfo);
    }

    public static View createView(DialogShareDialog dialogShareDialog) {
        // Inflates the share layout without a parent, so the caller decides where the returned
        // view goes.
        View view = View.inflate(dialogShareDialog.mContext, R.layout.dialog_common_share, null);
        TextView titleView = view.findViewById(R.id.txt_download_paper_title);
        dialogShareDialog.cancelView = view.findViewById(R.id.txt_share_cancel);
        RelativeLayout sharePaperLayout = view.findViewById(R.id.dialog_share_paper);
        dialogShareDialog.facebookView = view.findViewById(R.id.txt_share_face_book);
        dialogShareDialog.instagramView = view.findViewById(R.id.txt_share_instagram);
        dialogShareDialog.googleView = view.findViewById(R.id.txt_share_google);
        dialogShareDialog.pinterestView = view.findViewById(R.id.txt_share_pinterest);
        dialogShareDialog.whatsappView = view.findViewById(R.id.txt_share_whatsapp);
        dialogShareDialog.twitterView = view.findViewById(R.id.txt_share_twitter);
        dialogShareDialog.youtubeView = view.findViewById(R.id.txt_share_youtube);
        dialogShareDialog.lineView = view.findViewById(R.id.txt_share_line);
        dialogShareDialog.telegramView = view.findViewById(R.id.txt_share_telegram);
        dialogShareDialog.moreView = view.findViewById(R.id.txt_share_more);
        dialogShareDialog.copyLinkView = view.findViewById(R.id.txt_share_copy_link);
        dialogShareDialog.deleteView = view.findViewById(R.id.txt_share_delete);
        dialogShareDialog.downloadView = view.findViewById(R.id.txt_share_download);
        dialogShareDialog.snapchatView = view.findViewById(R.id.txt_share_snapchat);


        // This object handles every button, and onClick tells them apart by view id.
        dialogShareDialog.cancelView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.facebookView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.instagramView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.googleView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.pinterestView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.whatsappView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.twitterView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.youtubeView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.lineView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.telegramView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.moreView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.copyLinkView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.deleteView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.downloadView.setOnClickListener(dialogShareDialog);
        dialogShareDialog.snapchatView.setOnClickListener(dialogShareDialog);

        // Copy-link starts visible here. updateButtonVisibility hides it again for type 4.
        dialogShareDialog.copyLinkView.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Returns without doing anything when the activity is no longer alive. Otherwise it hands a
     * ShareSdkTask built from this dialog, the activity and the item to the storage permission
     * request as its callback.
     */
    public void share(final Activity mContext, ShareSdkInfo shareInfo) {
        if (!ViewUtils.isContextAlive(mContext)) {
            return;
        }
        StoragePermissionRequester storagePermissionRequester = new StoragePermissionRequester();
        storagePermissionRequester.requestStoragePermission(mContext, new ShareSdkTask(this,mContext,shareInfo));
    }

}
