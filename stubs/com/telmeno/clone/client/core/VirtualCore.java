// Stand-in for the app-virtualisation engine: only the clone's label.
package com.telmeno.clone.client.core;

public class VirtualCore {

    public static String f(String label, int index) {
        return label + " " + index;
    }
}
