/*
 * Receives videos shared from other apps through ACTION_SEND. When the shared item resolves to a
 * local .mp4 file lasting 3 to 120 seconds, it opens CreateVideoActivity with that path and
 * closes. The shared Uri becomes a file path per provider: external storage documents by volume
 * and relative path, downloads by numeric id, media documents by type and row id, and plain
 * content or file Uris directly. An unresolved path or another extension ends in a toast and
 * finish, while an out-of-range duration shows a dialog.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.common.CommonUtil;
import app.dialog.DialogBuilder;
import app.livephoto.publish.listener.ForwardDialogDismissListener;
import app.livephoto.publish.listener.ForwardDialogFinishListener;
import app.log.UiLog;
import app.media.MediaPathUtil;
import app.ui.tracker.ToastUtil;

/**
 * 接受其他应用分享--分享视频界面
 */
public class ForwardActivity extends BaseActivity {

	public static final String TAG = "ForwardActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forward_share);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only an ACTION_SEND whose MIME type contains "video/" is handled; for any other intent
        // the layout stays on screen and nothing else runs.
        if (Intent.ACTION_SEND.equals(action)
				&& ("video/plain".equalsIgnoreCase(type) || type
						.contains("video/"))) {
        	Uri mUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
			String path = null;
			if (DocumentsContract.isDocumentUri(this, mUri)) {
				if ("com.android.externalstorage.documents".equals(mUri.getAuthority())) {
					String docId = DocumentsContract.getDocumentId(mUri);
					// Document ids have the form volume:relativePath, so "primary:Movies/a.mp4"
					// gives the external storage directory + "/Movies/a.mp4". Volumes other than
					// "primary" leave path null.
					String[] split = docId.split(":");
					if ("primary".equalsIgnoreCase(split[0])) {
						path = Environment.getExternalStorageDirectory() + "/" + split[1];
					}
				} else if ("com.android.providers.downloads.documents".equals(
						mUri.getAuthority())) {
					String id = DocumentsContract.getDocumentId(mUri);
					// Download document ids must be numeric. Any other id leaves path null.
					try {
						Uri contentUri = ContentUris.withAppendedId(
								Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
						path = MediaPathUtil.getDataColumn(this, contentUri, null, null);
					} catch (NumberFormatException e) {
						UiLog.error(TAG, "非数字的下载文档id");
					}
				} else if ("com.android.providers.media.documents".equals(mUri.getAuthority())) {
					String docId = DocumentsContract.getDocumentId(mUri);
					String[] split = docId.split(":");
					// Media document ids have the form type:rowId, so "video:42" queries the video
					// table with _id = 42. An unrecognised type leaves contentUri null.
					String type2 = split[0];
					Uri contentUri = null;
					if ("image".equals(type2)) {
						contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					} else if ("video".equals(type2)) {
						contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					} else if ("audio".equals(type2)) {
						contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
					}
					String selection = "_id=?";
					String[] selectionArgs = new String[]{split[1]};
					path = MediaPathUtil.getDataColumn(this, contentUri, selection, selectionArgs);
				}
			} else if ("content".equalsIgnoreCase(mUri.getScheme())) {
				path = MediaPathUtil.getDataColumn(this, mUri, null, null);
			}
			else if ("file".equalsIgnoreCase(mUri.getScheme())) {
				path = mUri.getPath();
			}
			// Only the two spellings listed pass the extension check, so a name ending in ".Mp4"
			// is rejected.
			if (TextUtils.isEmpty(path) || !(path.endsWith(".mp4") || path.endsWith(".MP4"))) {
				ToastUtil.showMessage("目前只支持 mp4文件 sam");
				finish();
			}else if (checkVideoDuration(this, path)) {
				CreateVideoActivity.launch(this, path, false);
				finish();
			}
			
		}
	}

    /**
     * 判断视频的有效长度：不能小于3秒，不能大于120秒
     */
    public boolean checkVideoDuration(final Activity act,
            final String videoPath) {
        // Looks up the video's duration in MediaStore by matching its file path in the DATA
        // column, converts it to whole seconds and accepts 3 to 120 inclusive. Returns true only
        // when the duration is in that range; otherwise it shows a dialog and returns false.
        int mVideoDuration = 0;
        String[] mediaColumns = { MediaStore.Video.Media.DURATION };
        Cursor cursor = act.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                mediaColumns,
                MediaStore.Video.Media.DATA + "=?", new String[]{videoPath},
                null);
        if (cursor != null) {
            // Exactly one matching row is required; zero rows or several leave the duration at 0,
            // which then fails the too-short check.
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                long duration = 0;
                if (cursor.moveToFirst()) {
                    do {
                        duration = cursor.getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    } while (cursor.moveToNext());
                }
                // The cast applies before the division, so milliseconds are truncated to whole
                // seconds: 2999 ms gives 2 and is rejected, while 120999 ms gives 120 and is
                // accepted.
                mVideoDuration = (int) duration / 1000;

            } else {
                UiLog.error(TAG, "视频文件出错");
            }
        } else {
            UiLog.error(TAG, "cuesor为空");
        }
        if (cursor != null) {
            cursor.close();
        }
        // The too-short and too-long dialogs use different listeners, each bound to this activity.
        if (mVideoDuration < 3) {
            final ForwardDialogDismissListener forwardDialogDismissListener = new ForwardDialogDismissListener(this);
            final DialogBuilder builder = CommonUtil.createCustomDialog(this);
            builder.message = builder.context.getText(R.string.lp_do_choose_video_toast);
            builder.setPositiveButton(R.string.lp_share_notice_ok, forwardDialogDismissListener);
            builder.create().show();
            return false;
        }
        if (mVideoDuration > 120) {
            final String strMessage = getString(R.string.lp_do_choose_video_toast1);
            CommonUtil.showSimpleDialog(this, strMessage, R.string.btn_ok, new ForwardDialogFinishListener(this)).show();
            return false;
        }
        return true;
    }
}
