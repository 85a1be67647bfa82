/*
 * Notifier for the "notify_record" channel, named after the product, at importance 2, below the
 * level at which BaseNotifier adds lights, a badge and Do Not Disturb bypass.
 */
package app.notify;

import android.content.Context;

import com.syvitia.language.R;

public class RecordNotifier extends BaseNotifier {
    public Context mContext;

    public RecordNotifier(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getChannelId(int type) {
        return "notify_record";
    }

    @Override
    public String getChannelName(int type) {
        return mContext.getString(R.string.lp_txt_product_name);
    }

    @Override
    public int getChannelImportance(int type) {
        return 2;
    }

}
