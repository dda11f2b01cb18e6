// Stand-in for the plugins of Alibaba's high-availability adapter (see AliHaAdapter).
package com.alibaba.ha.adapter;

public enum Plugin {
    tlog,
    crashreporter
}
