// Stand-in for the Baidu face SDK's ImageInfo (com.baidu.idl.face.platform.model), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform.model;

/** One captured frame, as base64 of its image file (JPEG or PNG). */
public class ImageInfo {
    private final String base64;

    public ImageInfo(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }
}
