/*
 * Binds one report-reason row. It picks the reason text for the current language and shows the
 * checked box only when this row's position equals the selected position passed in. It also
 * installs a click handler that reports the row's position. The language comes from the saved
 * "language" config key, or from the device locale when that key is empty, and is matched against
 * the language_key string array to get an index.
 */
package app.home.paper.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.ReportPaperAdapter;
import com.syvitia.im.core.module.model.ContentConfigInfo;
import com.syvitia.im.core.module.model.ReportTypeInfo;
import com.syvitia.im.core.module.system.ConfigMng;

import java.util.Locale;

public class ReportViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public ImageView checkIcon;
    public LinearLayout layout;
    public ReportPaperAdapter.IReportListener listener;

    /**
     * Refreshed on every bind. Only the row whose position equals this value shows the checked
     * box.
     */
    public int mPosition;//选择的位置
    public ReportViewHolder(View itemView, ReportPaperAdapter.IReportListener listener) {
        super(itemView);
        nameText = itemView.findViewById(R.id.txt_report_name);
        layout = itemView.findViewById(R.id.lay_report_list);
        checkIcon = itemView.findViewById(R.id.img_report_btn);
        this.listener = listener;
    }

    public ReportPaperAdapter.IReportListener getListener() {
        return listener;
    }

    public void bind(ReportTypeInfo result, final int position, int mposition){
        if(result == null){
            return;
        }
        mPosition = mposition;
        ContentConfigInfo contentConfigInfo = result.getContent();
        String defaultContent = result.getDefaultContent();
        String language = ConfigMng.getInstance().loadStringKey("language", "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        String[] languageKeys = itemView.getContext().getResources().getStringArray(R.array.language_key);
        // The first entry whose text contains the language code wins. A code that matches no entry
        // keeps index 0, so it is treated like the first entry.
        int keyIndex = 0;
        for (int i = 0; i < languageKeys.length; i++) {
            if (languageKeys[i].contains(language)) {
                keyIndex = i;
                break;
            }
        }
        // Without config content the name shows the default content. Index 0 shows getEn(), index 1
        // shows getZh_cn() when it is not empty, and any other index keeps the default content.
        if (contentConfigInfo != null) {
            if (keyIndex == 0) {
                // Index 0 takes getEn() even when it is empty, while index 1 keeps the default
                // content when getZh_cn() is empty.
                defaultContent = contentConfigInfo.getEn();
            } else if (keyIndex == 1) {
                String zh = contentConfigInfo.getZh_cn();
                if (!TextUtils.isEmpty(zh)) {
                    defaultContent = zh;
                }
            }
        }
        nameText.setText(defaultContent);
        if(position == mPosition){
            checkIcon.setImageResource(R.drawable.ic_checkbox_check);
        }else{
            checkIcon.setImageResource(R.drawable.ic_checkbox);
        }
        // A new listener is made on every bind, so a click reports the position of the latest
        // bind.
        layout.setOnClickListener(new ReportItemClickListener(this, position));
    }
}
