/*
 * Plays one local video in a loop in an IjkVideoView, with the path taken from the "videopath"
 * extra that start puts in the intent, and closes on a tap. A text view shows the screen size and,
 * when MediaInfo can read the file, the video's size and duration. If the file cannot be read, an
 * alert is shown but playback is still attempted. The player is released in onDestroy before the
 * base class runs.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.lansosdk.videoeditor.MediaInfo;

import app.text.StringUtils;

public class VideoPlayerActivity extends BaseActivity {

    public IjkVideoView videoView;
    public String videoPath = null;
    public TextView infoText;

    public MediaInfo mediaInfo;
    public int screenWidth, screenHeight;

    /**
     * Puts the path under the same "videopath" key that onCreate reads back.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("videopath", path);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (IjkVideoView) findViewById(R.id.ijk_video_view);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.initVideoView(this);

        videoView.setLooping(true);
        videoPath = getIntent().getStringExtra("videopath");

        infoText = (TextView) findViewById(R.id.id_palyer_screenhinit);
        //初始化界面宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Builds the screen part of the text; a 1080 by 1920 screen gives "屏幕：1080x1920".
        String info = StringUtils.newBuilder(StringUtils.concat(StringUtils.newBuilder("屏幕：").append(String.valueOf(screenWidth)).toString(), "x")).append(String.valueOf(screenHeight)).toString();

        mediaInfo = new MediaInfo(videoPath);
        // When prepare fails, the dialog's button only closes it and nothing returns early, so
        // setVideoPath and start below still run.
        if (!mediaInfo.prepare()) {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("抱歉,暂时不支持当前视频格式")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } else {
            Log.i("VideoPlayerActivity", StringUtils.newBuilder("info:\n").append(mediaInfo.toString()).toString());
            // Adds the video size and duration to the screen text; for a 720 by 1280 video it
            // reads "屏幕：1080x1920;视频：720x1280;时长:" followed by vDuration.
            info = StringUtils.newBuilder(StringUtils.concat(StringUtils.newBuilder(StringUtils.concat(StringUtils.newBuilder(info + ";视频：").append(String.valueOf(mediaInfo.getWidth())).toString(), "x")).append(String.valueOf(mediaInfo.getHeight())).toString(), ";时长:")).append(String.valueOf(mediaInfo.vDuration)).toString();
        }
        infoText.setText(info);

        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    @Override
    public void onDestroy() {
        // Releases the player before super.onDestroy so it is freed while the activity is still
        // intact.
        videoView.releasePlayer(this);
        super.onDestroy();
    }
}
