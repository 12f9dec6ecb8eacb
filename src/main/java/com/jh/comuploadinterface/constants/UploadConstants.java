/*
 * Lists the upload transports; OkHttpStream is the only one.
 */
package com.jh.comuploadinterface.constants;

public class UploadConstants {

    public enum UploadType {
        OkHttpStream
    }
}
