/*
 * View that fills a dialog showing how many likes a user has. The constructor inflates the layout
 * into itself and writes the formatted name and count into the text view. It then wires the OK
 * button and the outer layout to listeners that dismiss the dialog field. Those listeners do
 * nothing while that field is null.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

/**
 * 喜欢数弹窗
 */
public class LikeCountDialog extends RelativeLayout {


    public RelativeLayout likeCountLayout;
    public TextView likeCountText;
    public TextView okButton;

    public Context mContext;
    public String userName;
    public int likeCount;

    public Dialog dialog;

    public LikeCountDialog(Context mContext, String userName, int likeCount) {
        super(mContext);

        this.mContext = mContext;
        this.userName = userName;
        this.likeCount = likeCount;

        inflate(getContext(), R.layout.dialog_profile_like_count, this);

        likeCountLayout = findViewById(R.id.dialog_like_count);
        likeCountText = findViewById(R.id.txt_like_count_user);

        // The count is converted to a string first, so the resource text receives two string
        // arguments, the name first and then the count.
        String titleStr = String.format(this.mContext.getResources()
                .getString(com.syvitia.language.R.string.lp_me_txt_likes_points), this.userName, String.valueOf(this.likeCount));
        likeCountText.setText(titleStr);


        okButton = findViewById(R.id.txt_like_count_ok);

        okButton.setOnClickListener(new LikeOkClickListener(this));
        likeCountLayout.setOnClickListener(new LikeDialogClickListener(this));

    }

    public static Dialog getDialog(LikeCountDialog likeCountDialog) {
        return likeCountDialog.dialog;
    }
}
