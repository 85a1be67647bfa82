/*
 * Click handler for a published wallpaper tile that reports only the captured adapter position to
 * the holder listener's onItemClick. It ignores taps when no listener is set.
 */
package app.setting.viewholder;

import android.view.View;

class PaperItemClickListener implements View.OnClickListener {
    private final PublishPaperHolder holder;
    private final int position;

    public PaperItemClickListener(PublishPaperHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.getListener() != null) {
            holder.getListener().onItemClick(position);
        }
    }
}
