package app.billing;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.AppCore;

public class ToastHelper {
    public static ToastHelper instance;

    /**
     * Shows the guide layout as a custom toast. An empty text keeps the layout's own title.
     * duration becomes the toast duration, so it must be a Toast duration constant.
     */
    public static void showGuideToast(String text, int duration) {
        View view = ((LayoutInflater) AppCore.getInstance().getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_guide_set_new, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (instance == null) {
            instance = new ToastHelper();
        }
        Toast toast = new Toast(AppCore.getInstance().getAppContext());
        toast.setView(view);
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }
}
