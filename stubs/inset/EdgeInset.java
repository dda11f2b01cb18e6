// Stand-in for the overlay-window library's edge margin (imported as inset.EdgeInset; the library is not
// served by any registry), written from its callers: how far, in pixels, a floating window keeps from
// the screen's edges.
package inset;

public class EdgeInset {
    public final int inset;

    public EdgeInset(int inset) {
        this.inset = inset;
    }
}
