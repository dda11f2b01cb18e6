// Stand-in for a check plugin of Alibaba's Olympic performance monitor (com.taobao.monitor.olympic,
// Alibaba EMAS, not served by any registry): the check for bitmaps bigger than their views. The monitor's
// engine is not here, so execute() installs no check.
package com.taobao.monitor.olympic.plugins.bitmap;

public class OverBitmapPluginImpl {
    public void execute() {
    }
}
