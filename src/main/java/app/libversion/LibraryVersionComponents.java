/*
 * Builds components that supply a BaseLibraryVersion. createFromContext declares a Context
 * dependency and leaves the version lookup to a LibraryVersionProvider, which runs when the
 * component is created. createFixed wraps a LibraryVersion that is built at once.
 */
package app.libversion;

import android.content.Context;

import app.components.Component;
import app.components.Dependency;
import app.components.InstanceFactory;

public final class LibraryVersionComponents {

    public interface VersionSource<T> {
        String extractVersion(Context t);
    }

    public static Component<?> createFromContext(String libraryName, VersionSource<Context> versionSource) {
        Component.Builder b = Component.builder(BaseLibraryVersion.class);
        b.type = 1;
        b.add(new Dependency(1, 0, Context.class));
        // The name and source are kept, and no version is read until the container calls the
        // factory.
        b.factory = new LibraryVersionProvider(libraryName, versionSource);
        return b.build();
    }

    public static Component<?> createFixed(String libraryName, String version) {
        // Built eagerly, so a null name or version throws here, when the component is defined.
        LibraryVersion instance = new LibraryVersion(libraryName, version);
        Component.Builder b = Component.builder(BaseLibraryVersion.class);
        b.type = 1;
        b.factory = new InstanceFactory(instance);
        return b.build();
    }
}
