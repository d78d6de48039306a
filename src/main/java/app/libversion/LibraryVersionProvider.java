/*
 * Factory that makes a LibraryVersion when its component is resolved. It takes the Context from
 * the container and asks the version source for the version string.
 */
package app.libversion;

import android.content.Context;

import app.components.ComponentContainer;
import app.components.ComponentFactory;

public final class LibraryVersionProvider implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionSource versionSource;

    public LibraryVersionProvider(String libraryName, LibraryVersionComponents.VersionSource versionSource) {
        this.libraryName = libraryName;
        this.versionSource = versionSource;
    }

    @Override
    public final Object create(ComponentContainer container) {
        Context context = (Context) container.get(Context.class);
        // A null version from the source makes the LibraryVersion constructor throw
        // NullPointerException.
        return new LibraryVersion(this.libraryName, this.versionSource.extractVersion(context));
    }
}
