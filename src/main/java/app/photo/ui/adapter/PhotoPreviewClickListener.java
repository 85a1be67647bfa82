/*
 * Handles taps on a photo cell. In selectable mode, tapping the camera entry starts capture if
 * more photos may be chosen and storage allows, after asking for permissions; any other tap opens
 * the preview through the adapter's listener.
 */
package app.photo.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import app.common.CommonUtil;
import app.text.StringUtils;
import app.ui.tracker.ToastUtil;
import app.permission.PermissionManager;
import app.stats.Agent;
import app.livephoto.select.CameraCapture;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;

import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.language.R;

public class PhotoPreviewClickListener implements View.OnClickListener {
    private final SelectPhotoAdapter adapter;

    public PhotoPreviewClickListener(SelectPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        SelectPhotoAdapter.SelectPhotoViewHolder holder = (SelectPhotoAdapter.SelectPhotoViewHolder) view.getTag();

        int position = holder.position;
        SelectedImage image = adapter.getItem(position);
        if (image == null) {
            return;
        }
        // In selectable mode the camera entry takes an adapter slot, so a tap at adapter position
        // 3 previews index 2.
        if (adapter.selectable) {
            if ("Camera".equals(image.displayName)) {
                SelectionManager selectionManager = SelectionManager.getInstance();
                if (selectionManager.canSelectMore()) {
                    Agent.INSTANCE.onEvent("03010014");
                    // The adapter's context must be an Activity for this cast and the permission
                    // request.
                    Activity activity = (Activity) ((BaseRecyclerAdapter) adapter).mContext;
                    if (CommonUtil.hasEnoughStorage(500L)) {
                        // CameraCapture gets the selection manager and activity and handles what
                        // follows the permission request.
                        PermissionManager.getInstance().requestPermissionsFromActivity(
                                activity,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                },
                                new CameraCapture(selectionManager, activity, 100));
                    } else {
                        // Without enough storage a resource toast is shown instead.
                        ToastUtil.showResourceMessage(R.string.msg_sdcard_no_space, 1);
                    }

                } else {
                    // The toast text includes selectionManager.maxCount to tell the user the
                    // selection limit.
                    ToastUtil.showMessage(StringUtils.newBuilder("你最多只能选择").append(String.valueOf(selectionManager.maxCount)).append("照片").toString());
                }
                // Camera taps never go on to the preview.
                return;
            } else {
                position--;
            }
        }
        SelectPhotoAdapter.SelectPhotoListener listener = adapter.listener;
        // With no listener set, a tap on a photo does nothing further.
        if (listener != null) {
            listener.onPreview(position);
        }
    }
}
