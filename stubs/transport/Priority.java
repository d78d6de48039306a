// Stand-in for Google datatransport's Priority (transport.Priority).
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
