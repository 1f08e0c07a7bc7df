/*
 * A mutable holder for two values of the same type, with no checks.
 */
package app.animation;

public class ValuePair<T> {
    public T first;
    public T second;
}
