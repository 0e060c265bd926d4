/*
 * Produces a LibraryVersion for one named library, reading its version at creation time through an
 * extractor that is given the app Context from the container.
 */
package app.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

// Builds a LibraryVersion from a ComponentContainer.
public final class LibraryVersionFactory implements ComponentFactory<LibraryVersion> {

  /**
   * Turns the Context into the version string and runs once per create call, so the version is
   * read each time a LibraryVersion is built.
   */
  public final LibraryVersionComponent.VersionExtractor<Context> versionExtractor;
  public final String libraryName;

  public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionExtractor<Context> versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }

  @Override
  public final LibraryVersion create(ComponentContainer componentContainer) {
    return LibraryVersion.create(libraryName, versionExtractor.extract(componentContainer.get(Context.class)));
  }
}
