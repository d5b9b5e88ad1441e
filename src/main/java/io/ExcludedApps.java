/*
 * A fixed, immutable set of four package names; calling contains(null) throws.
 */
package io;

import java.util.Set;

public class ExcludedApps {
    public static final Set<String> packageNames = Set.of("com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android");
}
