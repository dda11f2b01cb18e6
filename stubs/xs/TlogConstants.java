// Stand-in for the constants of Alibaba's TLog remote-log protocol (the app imports it as
// xs.TlogConstants): the protocol version a message carries.
package xs;

public final class TlogConstants {
    public static final String VERSION = "1.0";

    private TlogConstants() {
    }
}
