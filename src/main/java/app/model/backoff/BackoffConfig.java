/*
 * Mutable settings object; delay bounds default to 100 and 10000 ms.
 */
package app.model.backoff;

public class BackoffConfig {
    public long minDelayMs = 100;
    public long maxDelayMs = 10000;
    public int maxAttempts;
    public double multiplier;
}
