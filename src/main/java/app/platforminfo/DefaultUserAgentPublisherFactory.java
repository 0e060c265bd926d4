/*
 * Creates the DefaultUserAgentPublisher from every LibraryVersion component the container holds,
 * together with the process-wide GlobalLibraryVersionRegistrar instance.
 */
package app.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

// Builds a DefaultUserAgentPublisher from a ComponentContainer.
public final class DefaultUserAgentPublisherFactory implements ComponentFactory<DefaultUserAgentPublisher> {

	public static final DefaultUserAgentPublisherFactory INSTANCE = new DefaultUserAgentPublisherFactory();

	@Override
	public final DefaultUserAgentPublisher create(ComponentContainer componentContainer) {
		// setOf gathers all LibraryVersion components registered in the container, so any library
		// registered that way is passed in without changing this factory.
		return new DefaultUserAgentPublisher(
				componentContainer.setOf(LibraryVersion.class),
				GlobalLibraryVersionRegistrar.getInstance());
	}
}
