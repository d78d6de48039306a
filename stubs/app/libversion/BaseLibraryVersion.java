// Stand-in for Firebase platform-info's LibraryVersion base (app.libversion.BaseLibraryVersion).
package app.libversion;

public abstract class BaseLibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
