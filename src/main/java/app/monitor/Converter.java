/*
 * Generic single-method contract that turns a value of one type into another.
 */
package app.monitor;

public interface Converter<ORIGIN, TARGET> {
    TARGET convert(ORIGIN origin);
}
