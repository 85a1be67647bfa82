/*
 * Reports a click on a template class row to the holder's item listener, passing the adapter
 * position captured when the row was bound.
 */
package app.publish.holder;

import android.view.View;

public class ClassItemClickListener implements View.OnClickListener {

    public final TemplateClassViewHolder holder;
    public final int position;

    public ClassItemClickListener(TemplateClassViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time rather than stored here; if it is null the click does
        // nothing.
        if (TemplateClassViewHolder.getItemListener(holder) != null) {
            TemplateClassViewHolder.getItemListener(holder).onItemClick(position);
        }
    }
}
