// Stand-in for the payload encoder of Alibaba's TLog remote-log protocol (the app imports it as
// ys.PayloadEncoder). There is no TLog server and no key here: the message goes as its JSON text.
package ys;

public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    public static String encode(String json) {
        return json;
    }
}
