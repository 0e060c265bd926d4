/*
 * Checks that three component factories build their objects only from what a ComponentContainer
 * hands them, using a map-backed container in place of Firebase's registry. Each step puts into
 * held the types the next factory asks for before calling it: a Context for the library version,
 * then the set of versions for the user-agent publisher, then the app, publisher and heartbeat for
 * the installations object, which must keep those exact instances.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import app.installations.FirebaseInstallationsFactory;
import app.platforminfo.DefaultUserAgentPublisherFactory;
import app.platforminfo.LibraryVersionFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.UserAgentPublisher;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseComponentFactoriesTest {
    /**
     * Maps each requested class to the object the container returns; set requests are all keyed by
     * Set.class, so only one set can be held at a time.
     */
    private final Map<Class<?>, Object> held = new HashMap<>();
    private final ComponentContainer container = new ComponentContainer() {
        // An absent class gives null, since Class.cast passes null through.
        @Override public <T> T get(Class<T> type) { return type.cast(held.get(type)); }
        // The provider looks the type up only when get() is called, so objects put into held after
        // the factory runs still reach it.
        @Override public <T> Provider<T> getProvider(Class<T> type) { return () -> get(type); }
        @SuppressWarnings("unchecked")
        @Override public <T> Set<T> setOf(Class<T> type) { return (Set<T>) held.get(Set.class); }
    };

    @Test
    public void factoriesBuildFromContainer() {
        Context context = RuntimeEnvironment.getApplication();
        held.put(Context.class, context);
        // The extractor maps the Context to its package name, so the version string expected below
        // is the package name itself.
        LibraryVersion version = new LibraryVersionFactory("fire-app",
                ctx -> ctx.getPackageName()).create(container);
        assertEquals("fire-app", version.libraryName);
        assertEquals(context.getPackageName(), version.version);

        held.put(Set.class, Collections.singleton(version));
        // The publisher reads the versions through setOf, which returns the singleton set put just
        // above.
        UserAgentPublisher publisher = DefaultUserAgentPublisherFactory.INSTANCE.create(container);
        // With one library the user agent is expected to be "name/version", here "fire-app/"
        // followed by the package name.
        assertEquals("fire-app/" + context.getPackageName(), publisher.getUserAgent());

        FirebaseApp app = new FirebaseApp();
        HeartBeatInfo heartBeat = new HeartBeatInfo() {};
        held.put(FirebaseApp.class, app);
        held.put(UserAgentPublisher.class, publisher);
        held.put(HeartBeatInfo.class, heartBeat);
        FirebaseInstallations installations = FirebaseInstallationsFactory.INSTANCE.create(container);
        // assertSame shows the installations object holds the very instances from the container;
        // the publisher and heartbeat are reached through provider get().
        assertSame(app, installations.app);
        assertSame(publisher, installations.userAgentPublisher.get());
        assertSame(heartBeat, installations.heartBeatInfo.get());
    }
}
