/*
 * The kinds of file an upload may carry; picture is the only one.
 */
package com.jh.comuploadinterface.dto;

public enum UploadFileType {
    picture
}
