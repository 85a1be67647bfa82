/*
 * Holds one row of the template editing list and shows one of three panels for a
 * TemplateParamInfo: a text panel, a picture panel or a mixed text-and-picture panel. The
 * constructor inflates all three ViewStubs once and caches their child views. bind then hides
 * every panel, attaches click listeners that carry the position and data, and makes visible only
 * the panel chosen by data.getType(). The picture and mixed panels show a frame taken from a
 * selected video when one is set, otherwise the selected image or the snapshot image.
 */
package app.publish.holder;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplateDetailAdapter;
import com.rendatia.android.livephoto.ui.publish.bean.VideoBean;
import com.syvitia.im.core.module.model.TemplateParamInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.imageshow.ImageShow;

import java.util.List;

public class TemplateEditHolder extends RecyclerView.ViewHolder {
    public View textEditView;
    public ViewStub stubTextEdit;
    public View mImageView;
    public ViewStub stubPictureEdit;
    public View textPictureEditView;
    public ViewStub stubTextPictureEdit;
    public ImageView textEditImage;
    public ImageView textBgImage;
    public TextView textEditText;
    public RelativeLayout textEditLayout;
    public ImageView pictureEditImage;
    public ImageView textShowImage;
    public ImageView textPictureCoverImage;
    public ImageView textPictureAddImage;
    public RelativeLayout pictureEditLayout;
    public RelativeLayout textPictureAddLayout;
    public LinearLayout mixPicLayout;
    public TemplateDetailAdapter.IItemListener itemListener;

    /**
     * All three stubs are inflated up front, so every panel's views exist before bind runs; a
     * ViewStub can be inflated only once, so inflating the same stub again would throw.
     */
    public TemplateEditHolder(View itemView, TemplateDetailAdapter.IItemListener itemListener, int tabId, int rankId) {
        super(itemView);
        stubTextEdit = (ViewStub) itemView.findViewById(R.id.stub_text_edit_template);
        stubPictureEdit = (ViewStub) itemView.findViewById(R.id.stub_picture_edit_template);
        stubTextPictureEdit = (ViewStub) itemView.findViewById(R.id.stub_text_picture_edit_template);
        // 文字模板
        this.textEditView = stubTextEdit.inflate();
        textEditImage = (ImageView) textEditView.findViewById(R.id.img_template_edit_text);
        textEditText = (TextView) textEditView.findViewById(R.id.txt_template_edit_text);
        textBgImage = (ImageView) textEditView.findViewById(R.id.img_bg_text);

        // 图片模板
        this.mImageView = stubPictureEdit.inflate();
        this.textPictureEditView = stubTextPictureEdit.inflate();

        pictureEditImage = (ImageView) mImageView.findViewById(R.id.img_edit_template);
        pictureEditLayout = mImageView.findViewById(R.id.lay_img_edit_template);

        // The show toggle and the text layout are looked up in the text panel, not in the picture
        // panel inflated just above.
        textShowImage = (ImageView) textEditView.findViewById(R.id.img_show_edit_template);
        textEditLayout = (RelativeLayout) textEditView.findViewById(R.id.lay_text_edit_template);

        //混合模版
        textPictureCoverImage = (ImageView) textPictureEditView.findViewById(R.id.img_cover_edit_template);
        mixPicLayout = (LinearLayout) textPictureEditView.findViewById(R.id.lay_template_mix_pic);
        textPictureAddImage = (ImageView) textPictureEditView.findViewById(R.id.img_add_edit_template);
        textPictureAddLayout = (RelativeLayout) textPictureEditView.findViewById(R.id.lay_text_add_template);

        this.itemListener = itemListener;
    }

    /**
     * Returns whatever listener the public field holds at the moment of the call, so callers see
     * any later change to it.
     */
    public static TemplateDetailAdapter.IItemListener getItemListener(TemplateEditHolder holder) {
        return holder.itemListener;
    }

    /**
     * Null data leaves the row exactly as it was last bound, including its listeners.
     */
    public void bind(TemplateParamInfo data, int position) {
        if (data == null) {
            return;
        }


        // Every panel is hidden first because a recycled holder keeps the visibility from its
        // previous row; only the branch for the matching type shows one again, and a type other
        // than 1, 2 or 3 leaves all three hidden.
        textEditView.setVisibility(View.GONE);
        mImageView.setVisibility(View.GONE);
        textPictureEditView.setVisibility(View.GONE);

        // New listeners are attached on every bind so each click reports this row's current
        // position and data, whichever panel is visible.
        textEditLayout.setOnClickListener(new TemplateNameClickListener(this, position, data));
        pictureEditLayout.setOnClickListener(new TemplateCoverClickListener(this, position, data));
        textPictureAddLayout.setOnClickListener(new TemplateTitleClickListener(this, position, data));
        mixPicLayout.setOnClickListener(new TemplatePreviewClickListener(this, position, data));
        if (data.getType() == 1) {
            // For text templates the show flag drives both toggles: when it is on, both show
            // ic_display_1; when it is off, the text toggle shows ic_display and the mixed-panel
            // toggle is hidden.
            if (data.isTextShow()) {
                textShowImage.setBackgroundResource(R.drawable.ic_display_1);
                textPictureAddImage.setBackgroundResource(R.drawable.ic_display_1);
                textShowImage.setVisibility(View.VISIBLE);
                textPictureAddImage.setVisibility(View.VISIBLE);
            } else {

                textShowImage.setBackgroundResource(R.drawable.ic_display);
                textPictureAddImage.setBackgroundResource(R.drawable.ic_display);
                textShowImage.setVisibility(View.VISIBLE);
                textPictureAddImage.setVisibility(View.GONE);
            }
            // Any selected text entry marks the card as edited, with the check icon, the t1 color
            // and the edited title, and hides the background image; a null or empty list restores
            // the plain text-card look in t2.
            List<String> changeText = data.getTextContentsSel();
            if (changeText != null
                    && changeText.size() > 0) {
                textEditImage.setImageResource(R.drawable.ic_checkbox_check);
                textBgImage.setVisibility(View.GONE);
                textEditText.setTextColor(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.text_color_t1));
                textEditText.setText(com.syvitia.language.R.string.lp_do_stencil_title_charedited);
            } else {
                textBgImage.setVisibility(View.VISIBLE);
                textEditImage.setImageResource(R.drawable.ic_text_card);
                textEditText.setTextColor(itemView.getContext().getResources().getColor(com.syvitia.app.framework.wl.R.color.text_color_t2));
                textEditText.setText(com.syvitia.language.R.string.lp_do_stencil_txt_character);
            }
            textEditView.setVisibility(View.VISIBLE);
        } else if (data.getType() == 2) {
            // A selected image name with no selected video shows that image with rounded corners;
            // with no selected image at all the template's snapshot is shown, and any selected
            // video is then ignored.
            if (!TextUtils.isEmpty(data.getImageNameSel())) {
                if (!TextUtils.isEmpty(data.getVodeoSel())) {
                    // Here the selected video string is used directly as a file path. Any failure,
                    // such as a bad path, shows the placeholder.
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        mmr.setDataSource(data.getVodeoSel());
                        Bitmap bitmap = mmr.getFrameAtTime();
                        pictureEditImage.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        pictureEditImage.setImageResource(R.drawable.bg_paper);
                    } finally {
                        try {
                            // Releasing in finally frees the retriever whether or not a frame was
                            // read; an exception from release is swallowed so it cannot replace
                            // the frame or placeholder already set.
                            mmr.release();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    ImageShow.getInstance().displayImageByRound(itemView.getContext(), data.getImageNameSel(), pictureEditImage, 6, R.drawable.bg_paper);
                }
            } else {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), data.getImageSnap(), pictureEditImage, 6, R.drawable.bg_paper);
            }
            mImageView.setVisibility(View.VISIBLE);
        } else if (data.getType() == 3) {
            if (!TextUtils.isEmpty(data.getImageNameSel())) {
                if (!TextUtils.isEmpty(data.getVodeoSel())) {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        // Unlike type 2, the mixed panel's selected video is JSON for a VideoBean
                        // whose path is the file to read; a string that fails to parse, or a bad
                        // path, lands in the catch and shows the placeholder.
                        VideoBean videoBean = GsonUtil.gson.fromJson(data.getVodeoSel(), VideoBean.class);
                        mmr.setDataSource(videoBean.getPath());
                        // The no-argument getFrameAtTime lets the platform pick any representative
                        // frame rather than one at a set time.
                        Bitmap bitmap = mmr.getFrameAtTime();
                        textPictureCoverImage.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        textPictureCoverImage.setImageResource(R.drawable.bg_paper);
                    } finally {
                        try {
                            mmr.release();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    ImageShow.getInstance().displayImageByRound(itemView.getContext(), data.getImageNameSel(), textPictureCoverImage, 6, R.drawable.bg_paper);
                }
            } else {
                ImageShow.getInstance().displayImageByRound(itemView.getContext(), data.getImageSnap(), textPictureCoverImage, 6, R.drawable.bg_paper);
            }
            textPictureEditView.setVisibility(View.VISIBLE);
        }
    }



}
