// Stand-in for Tencent IM's V2TIMImageElem (the real SDK is native, not loadable here): the image of a
// message made by V2TIMMessageManager.createImageMessage. The list of images is filled when ImServer
// stores the message: original (type 0), thumb (1) and large (2), each pointing at the stored file
// (file:// URL, its size in bytes and its pixel size read from the file).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMImageElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return Collections.unmodifiableList(imageList);
    }

    public static class V2TIMImage {
        private final String uuid;
        private final int type;
        private final String url;
        private final int size;
        private final int width;
        private final int height;

        V2TIMImage(String uuid, int type, String url, int size, int width, int height) {
            this.uuid = uuid;
            this.type = type;
            this.url = url;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
