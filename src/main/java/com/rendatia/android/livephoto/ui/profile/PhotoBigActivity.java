/*
 * Shows one image at large size. start() puts a URL string into the launching intent. onCreate
 * reads it back and loads it, rounded, into coverImage. A tap on the image is handled by
 * PhotoBigCloseListener, which receives this activity.
 */
package com.rendatia.android.livephoto.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.imageshow.ImageShow;

import app.profile.listeners.PhotoBigCloseListener;

public class PhotoBigActivity extends BaseActivity {
    public ImageView coverImage;
    public String photoUrls;

    public static void start(Context context, String photoUrls) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoBigActivity.class);
        intent.putExtra("extra_photo_urls", photoUrls);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The URL is read before super.onCreate, so it is already set when the base class runs. On
        // recreation a value saved under the same key wins, and the intent extra is only its
        // default.
        if (savedInstanceState != null) {
            photoUrls = savedInstanceState.getString("extra_photo_urls", getIntent().getStringExtra("extra_photo_urls"));
        } else {
            photoUrls = getIntent().getStringExtra("extra_photo_urls");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_big);
        coverImage = (ImageView) findViewById(R.id.img_cover_photo_big);
        coverImage.setOnClickListener(new PhotoBigCloseListener(this));
        // A null or empty string shows the default avatar drawable. A real URL loads with a
        // transparent placeholder instead. Both calls pass the same rounding argument of 40.
        if (TextUtils.isEmpty(photoUrls)) {
            ImageShow.getInstance().displayImageByRound(this,null,coverImage,40,R.drawable.ic_homepage_defaultavatar);
        } else {
            ImageShow.getInstance().displayImageByRound(this, photoUrls, coverImage, 40, R.color.transparent);
        }
    }
}
