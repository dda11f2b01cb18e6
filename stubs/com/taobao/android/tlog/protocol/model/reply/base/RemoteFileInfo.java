// Stand-in for a remote file of Alibaba's TLog remote-log protocol
// (com.taobao.android.tlog.protocol, Alibaba EMAS, not served by any registry).
package com.taobao.android.tlog.protocol.model.reply.base;

public class RemoteFileInfo {
}
