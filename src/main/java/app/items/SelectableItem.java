package app.items;

import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

/** A list item that can be checked, such as a network configuration picked for a batch test. */
public interface SelectableItem extends ListItemViewModel {

    boolean isChecked();

    void setChecked(boolean checked);
}
