/*
 * Click callback for one user in a grid of `SearchUserInfo` results.
 */
package com.rendatia.android.livephoto.ui.search.adapter;

import com.syvitia.im.core.module.model.SearchUserInfo;

public interface SearchGridUserAdapter$IItemListener {
    void onItemClick(int pos, SearchUserInfo item);

}
