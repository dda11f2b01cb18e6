// Stand-in for a check plugin of Alibaba's Olympic performance monitor (com.taobao.monitor.olympic,
// Alibaba EMAS, not served by any registry): the check for leaked activities. The monitor's
// engine is not here, so execute() installs no check.
package com.taobao.monitor.olympic.plugins.memleak;

public class ActivityLeakedPluginImpl {
    public void execute() {
    }
}
