/*
 * Holds one album's title, image count, cover path, selection flag and images. pickFirstImage sets
 * the cover to the first image whose path is non-empty and whose file exists.
 */
package com.rendatia.android.livephoto.ui.photo.bean;

import android.text.TextUtils;

import app.livephoto.select.SelectedImage;
import app.common.CommonUtil;

import java.io.Serializable;
import java.util.List;

public class SelectAlbumBean implements Serializable {
    public static final long serialVersionUID = -2459805069279685054L;
    public String content; // 标题
    public int count = 0;
    public String firstImg;
    public boolean isSelected = false;
    public List<SelectedImage> imageList;

    /**
     * If the list is null or empty, or no file exists, firstImg keeps its previous value. Every
     * entry must be non-null.
     */
    public void pickFirstImage(){
        if(imageList != null && imageList.size() > 0){
            int length = imageList.size();
            for(int i = 0; i < length; i ++){
                SelectedImage selectedImage = imageList.get(i);
                if(TextUtils.isEmpty(selectedImage.path) || !CommonUtil.isFilePathExists(selectedImage.path)){
                    continue;
                }
                firstImg = selectedImage.path;
                break;
            }
        }
    }
}
