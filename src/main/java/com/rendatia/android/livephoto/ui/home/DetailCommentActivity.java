/*
 * Shows the comment layout on its own screen and closes when its header is tapped. The paper id is
 * resolved into a local variable before super.onCreate and before the layout is set.
 */
package com.rendatia.android.livephoto.ui.home;

import android.os.Bundle;
import android.view.View;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;

public class DetailCommentActivity extends BaseActivity implements View.OnClickListener {

    public View headerView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long paperId;
        // Saved state takes precedence over the launching intent, which gives an id missing from it;
        // a missing id becomes 0.
        if (savedInstanceState != null) {
            paperId = savedInstanceState.getLong("extra_wall_paper_id", getIntent().getLongExtra("extra_wall_paper_id", 0L));
        } else {
            paperId = getIntent().getLongExtra("extra_wall_paper_id", 0L);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_commet);
        headerView = findViewById(R.id.view_comment_head);
        headerView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // View.NO_ID is -1, so only views with an id reach the header check.
        if (viewId > 0) {
            if (viewId == R.id.view_comment_head) {
                finish();
            }
        }
    }
}
