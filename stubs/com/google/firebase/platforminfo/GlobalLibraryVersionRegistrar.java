// Stand-in for Firebase's GlobalLibraryVersionRegistrar: the process-wide set of library versions.
package com.google.firebase.platforminfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
    final Set<LibraryVersion> versions = new LinkedHashSet<>();

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }
}
