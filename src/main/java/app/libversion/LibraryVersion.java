/*
 * Immutable pair of a library name and a version, compared by value. Both parts are required: a
 * null argument throws NullPointerException naming that argument. equals accepts any
 * BaseLibraryVersion whose name and version are equal, and hashCode combines the same two fields,
 * so equal objects hash alike.
 */
package app.libversion;

public final class LibraryVersion extends BaseLibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BaseLibraryVersion)) {
            return false;
        }
        BaseLibraryVersion that = (BaseLibraryVersion) o;
        // Compares through the getters, so other BaseLibraryVersion implementations can be equal
        // to this one.
        if (!this.libraryName.equals(that.getLibraryName()) || !this.version.equals(that.getVersion())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003 and multiplied by it, then XORed with the version
        // hash. The final multiply by 1 leaves the result unchanged.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1;
    }
}
