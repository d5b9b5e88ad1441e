// Stand-in for the app-virtualisation engine: only the clone's label.
package com.telmeno.clone.client.core;

public class VirtualCore {

    public static String cloneLabel(String label, int index) {
        return label + " " + index;
    }
}
