/*
 * Holds one string constant; interface fields are implicitly public, static and final.
 */
package app.monitor;

public interface Constants {
    String NAME = "olympic";
}
