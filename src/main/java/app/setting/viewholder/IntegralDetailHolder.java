/*
 * Row holder for a points history list, where bindDetail writes an IntegralDetail's dest and time
 * into two text views and its integral, prefixed with a plus sign, into the third.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;

public class IntegralDetailHolder extends RecyclerView.ViewHolder {
    private TextView nameView;
    private TextView pointView;
    private TextView actionView;

    public IntegralDetailHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.txt_task_name);
        pointView = itemView.findViewById(R.id.txt_task_point);
        actionView = itemView.findViewById(R.id.txt_do_task);
    }

    public void bindDetail(IntegralDetail detail, int position) {
        // A null detail returns early and leaves whatever text the recycled row showed before.
        if (detail == null) {
            return;
        }
        nameView.setText(detail.dest);
        pointView.setText(detail.time);
        // The value is joined to the string, so an integral of 5 shows as "+5".
        actionView.setText("+" + detail.integral);
    }
}
