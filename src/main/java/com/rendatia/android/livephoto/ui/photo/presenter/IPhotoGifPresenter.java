/*
 * Presenter contract for loading album lists, where loadAlbumData results come back through
 * View.onLoadAlbumData with a success flag and the albums, plus red-dot click and check calls
 * keyed by id and timestamp.
 */
package com.rendatia.android.livephoto.ui.photo.presenter;

import android.content.Context;

import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;

import java.util.List;

public interface IPhotoGifPresenter extends ILifePresenter {
    public void loadAlbumData(Context context,boolean isEdit);

    public void clickRedot(long id);

    public boolean checkRedots(long dateline);

    public interface View{
        void onLoadAlbumData(boolean isSuccess, List<SelectAlbumBean> dataList);
    }
}
