/*
 * Single query reporting whether loading is in progress; the adapters use it to ignore taps.
 */
package app.options;

public interface LoadingChecker {
    boolean isLoading();
}
