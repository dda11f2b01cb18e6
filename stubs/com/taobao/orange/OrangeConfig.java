// Stand-in for Alibaba's Orange remote configuration (com.taobao.orange, Alibaba EMAS, not served by
// any registry). There is no Orange server here: every group is empty and no update ever comes;
// the listeners are kept.
package com.taobao.orange;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrangeConfig {
    private static final OrangeConfig INSTANCE = new OrangeConfig();

    private final List<OConfigListener> listeners = new CopyOnWriteArrayList<>();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    /** The group's values; null, as no server has sent any. */
    public Map<String, String> getConfigs(String group) {
        return null;
    }

    public void registerListener(String[] groups, OConfigListener listener, boolean append) {
        // Groups are ignored; the library calls a listener only for its named groups.
        listeners.add(listener);
    }
}
