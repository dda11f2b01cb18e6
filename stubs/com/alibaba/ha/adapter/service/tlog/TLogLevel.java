// Stand-in for TLog's log levels (Alibaba TLog, not served by any registry).
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
