// Stand-in for Alibaba's Orange remote configuration (com.taobao.orange, Alibaba EMAS, not served by
// any registry): told when a group's configuration changes.
package com.taobao.orange;

import java.util.Map;

public interface OConfigListener {
    void onConfigUpdate(String group, Map<String, String> configs);
}
