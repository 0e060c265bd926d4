/*
 * Builds a FirebaseInstallations when the component container asks for one, handing it the
 * FirebaseApp plus providers for the user agent publisher and the heartbeat info.
 */
package app.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.platforminfo.UserAgentPublisher;

// Builds FirebaseInstallations from a ComponentContainer.
public final class FirebaseInstallationsFactory implements ComponentFactory<FirebaseInstallations> {

  public static final FirebaseInstallationsFactory INSTANCE = new FirebaseInstallationsFactory();

  @Override
  public final FirebaseInstallations create(ComponentContainer componentContainer) {
    // FirebaseApp is fetched as an instance now, while the other two are passed as providers and
    // are only resolved when FirebaseInstallations calls get on them.
    return new FirebaseInstallations(componentContainer.get(FirebaseApp.class),
        componentContainer.getProvider(UserAgentPublisher.class),
        componentContainer.getProvider(HeartBeatInfo.class));
  }
}
