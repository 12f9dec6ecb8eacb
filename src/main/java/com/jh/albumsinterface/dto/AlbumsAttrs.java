/*
 * Settings object passed to showAlbumsDialog and returned filled. StartAlbumsImpl reads
 * isAutoUpload and replaces selectedPhoto with a one-photo list.
 */
package com.jh.albumsinterface.dto;

import com.jh.albumsinterface.contants.AlbumsContants;

import java.util.List;

/**
 * What the picker is asked for, and the photos it hands back in selectedPhoto.
 */
public class AlbumsAttrs {

    public boolean isSingleChoose;
    public int max_choose_count;
    public boolean isAutoUpload;
    public AlbumsContants.AlbumsDialogType dialogType;
    public boolean isPhotoZoom;
    public List<PhotoModel> selectedPhoto;
}
