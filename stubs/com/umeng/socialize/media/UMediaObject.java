// Stand-in for Umeng Share's UMediaObject (com.umeng.socialize.media): the content of a share.
package com.umeng.socialize.media;

public abstract class UMediaObject {
    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
