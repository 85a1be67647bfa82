/*
 * Shows one row of the dialing-zone list. The constructor looks up the country-name and
 * dialing-code views once, and bind fills them from a ZoneInfo each time the row is reused.
 */
package app.login.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.login.adapter.LoginZoneAdapter;
import com.syvitia.im.core.module.model.ZoneInfo;

public class ZoneViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_country;

    public TextView tv_country_num;

    public ZoneViewHolder(View itemView, Context context, LoginZoneAdapter.IItemListener listener) {
        super(itemView);
        tv_country = itemView.findViewById(R.id.tv_country);
        tv_country_num = itemView.findViewById(R.id.tv_country_num);
    }

    /**
     * A null entry returns early, so the row keeps the text from its last bind. The code gets a
     * plus prefix, so a phone code of 44 shows as "+44".
     */
    public void bind(ZoneInfo data, int position, String mQuery) {
        if (data == null) {
            return;
        }
        tv_country.setText(data.getCountryName());
        tv_country_num.setText(String.format("+%s", data.getPhoneCode()));
    }
}
