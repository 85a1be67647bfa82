/*
 * Stores and reads one object on a view under the R.id.glide_def_tag key, apart from the view's
 * plain tag.
 */
package com.syvitia.imageshow;

import android.view.View;

public class TagUtil {
    public static Object getMyTag(View view){
        return view.getTag(R.id.glide_def_tag);
    }

    public static void setMyTag(View view,Object CancelTask){
         view.setTag(R.id.glide_def_tag,CancelTask);
    }
}
