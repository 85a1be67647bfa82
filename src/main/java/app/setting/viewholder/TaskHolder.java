/*
 * Shows one task item. The constructor sizes each item to one fifth of the screen width, and bind
 * switches between a plain icon and a stone icon by completion status and fills two text views. No
 * click handling is attached here.
 */
package app.setting.viewholder;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.module.model.TaskInfo;

/**
 * Desc : setting task viewHolder
 */
public class TaskHolder extends RecyclerView.ViewHolder {

    public ImageView iconImage;
    public TextView titleText;
    public TextView timeText;
    public LinearLayout itemLayout;
    public ImageView stoneImage;

    public TaskHolder(View view) {
        super(view);
        iconImage = (ImageView) view.findViewById(R.id.img_icon_task);
        titleText = (TextView) view.findViewById(R.id.txt_title_task);
        timeText = (TextView) view.findViewById(R.id.txt_time_task);
        itemLayout = (LinearLayout) view.findViewById(R.id.lay_item_time_task);
        stoneImage = (ImageView) view.findViewById(R.id.img_icon_task_stone);
        // The width is fixed once per holder, and the view's context must be an Activity for the
        // cast to succeed. Integer division drops the remainder: 1080 pixels gives 216 per item,
        // and 1083 also gives 216.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels/5;
        itemLayout.getLayoutParams().width = width;
    }

    // UI view binding data
    public void bind(TaskInfo entry, int position) {
        if (entry == null) {
            return;
        }

        // set icon data
        int resourceId = R.drawable.ic_round;
        // Both visibilities are reset before the check, so a reused holder shows the plain icon
        // unless completeStatus is exactly 1. Only the value 1 switches to the stone image.
        stoneImage.setVisibility(View.GONE);
        iconImage.setVisibility(View.VISIBLE);
        if (entry.getCompleteStatus() == 1) {
            resourceId = R.drawable.ic_nav_goldk;
            stoneImage.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.GONE);
        }
        iconImage.setBackgroundResource(resourceId);
        // set data
        titleText.setText(entry.getDescription());
        timeText.setText(entry.getName());
    }

}
