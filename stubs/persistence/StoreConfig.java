// Stand-in for Google datatransport's EventStoreConfig (persistence.StoreConfig): the load batch size.
package persistence;

/**
 * Only EventStoreConfig's load batch size is kept.
 */
public final class StoreConfig {
    private final int loadLimit;

    public StoreConfig(int loadLimit) {
        this.loadLimit = loadLimit;
    }

    public int getLoadLimit() {
        return loadLimit;
    }
}
