// Stand-in for Firebase's FirebaseInstallations: keeps the app and the providers it is built with.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Only stores its three constructor arguments in public fields, unlike Firebase's class, which
 * also issues installation IDs and tokens.
 */
public class FirebaseInstallations {
    public final FirebaseApp app;
    public final Provider<UserAgentPublisher> userAgentPublisher;
    public final Provider<HeartBeatInfo> heartBeatInfo;

    public FirebaseInstallations(FirebaseApp app, Provider<UserAgentPublisher> userAgentPublisher,
                                 Provider<HeartBeatInfo> heartBeatInfo) {
        this.app = app;
        this.userAgentPublisher = userAgentPublisher;
        this.heartBeatInfo = heartBeatInfo;
    }
}
