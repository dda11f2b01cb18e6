// Stand-in for a check plugin of Alibaba's Olympic performance monitor (com.taobao.monitor.olympic,
// Alibaba EMAS, not served by any registry): the check for a blocked main thread. The monitor's
// engine is not here, so execute() installs no check.
package com.taobao.monitor.olympic.plugins.block;

public class MainBlockedPluginImpl {
    public void execute() {
    }
}
