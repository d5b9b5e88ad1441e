/*
 * Mutable holder of ad request settings, which stay zero or null until set.
 */
package io;

import java.util.Set;

public class AdRequestConfig {
    public int count;
    public long delayMs;
    public Set<String> adTypes;
    public long timeoutMs;
}
