// Stand-in for Google datatransport's payload Encoding (transport.Encoding).
package transport;

/**
 * Identity equality, unlike Encoding, which compares by name.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
