/*
 * Keeps the search screen in step with its text box. After each edit it copies the box's text into
 * the activity's keyword. When that text is empty or only whitespace, it shows the search word
 * layout and hides the result view.
 */
package app.search.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
    private final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchActivity.setKeyword(this.activity, SearchActivity.getSearchEditText(this.activity).getText().toString());
        // A blank query brings back the search word layout and hides the results.
        if (s.length() == 0 || s.toString().trim().length() == 0) {
            SearchActivity.getSearchWordLayout(this.activity).setVisibility(View.VISIBLE);
            // getResultView can return null, so it is checked before the view is hidden.
            if (SearchActivity.getResultView(this.activity) != null) {
                SearchActivity.getResultView(this.activity).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
