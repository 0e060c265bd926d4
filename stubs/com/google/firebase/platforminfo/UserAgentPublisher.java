// Stand-in for Firebase's UserAgentPublisher: gives the user-agent text naming the libraries in use.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
    String getUserAgent();
}
