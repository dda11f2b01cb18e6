// Stand-in for Umeng Share's ShareAction (com.umeng.socialize): builds a share; this stand-in hands it to nobody and keeps the last one (for tests).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;

public class ShareAction {
    private final Activity activity;
    private UMediaObject media;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** The share would open the platform's app; with no Umeng Share here, nothing is sent (lastShared() keeps it). */
    public void share() {
        lastShared = this;
    }

    private static volatile ShareAction lastShared;

    /** For tests only: the last share handed over, or null. */
    public static ShareAction lastShared() {
        return lastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMediaObject getMedia() {
        return media;
    }
}
