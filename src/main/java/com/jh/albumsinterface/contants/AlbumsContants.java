/*
 * Holds the album picker's constants; the picker's source type has the single value All.
 */
package com.jh.albumsinterface.contants;

public class AlbumsContants {

    /** Where the picker takes photos from. */
    public enum AlbumsDialogType {
        All
    }
}
