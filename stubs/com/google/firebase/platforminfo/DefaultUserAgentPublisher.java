// Stand-in for Firebase's DefaultUserAgentPublisher: names every given and globally registered library as "name/version".
package com.google.firebase.platforminfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final Set<LibraryVersion> versions;
    private final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    @Override
    public String getUserAgent() {
        StringBuilder text = new StringBuilder();
        // Rebuilt on every call from both sets merged; Firebase builds the given set's part once,
        // when constructed.
        Set<LibraryVersion> all = new LinkedHashSet<>(versions);
        all.addAll(registrar.versions);
        for (LibraryVersion v : all) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(v.libraryName).append('/').append(v.version);
        }
        return text.toString();
    }
}
