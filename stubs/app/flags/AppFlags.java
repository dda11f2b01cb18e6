// Stand-in for the outside class whose private static flag `f` app/ui/ReflectiveFlagResetter clears
// by reflection (its library is not named by the code, and no registry serves it): it holds that flag.
package app.flags;

public final class AppFlags {
    private static boolean f;

    private AppFlags() {
    }
}
