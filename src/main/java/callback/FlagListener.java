/*
 * Callback that receives two boolean flags, one tied to the start and one to the end.
 */
package callback;

public interface FlagListener {
    public void onFlagsChanged(boolean fromStart, boolean fromEnd);
}
