// Stand-in for Google datatransport's EventInternal (runtime.EventRecord): transport name, payload and metadata.
package runtime;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final byte[] payload;
    /**
     * Kept as passed and mutable, unlike EventInternal, whose getMetadata gives an unmodifiable
     * view.
     */
    public final Map<String, String> metadata;

    public EventRecord(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final String transportName;
        private final byte[] payload;
        private final Map<String, String> metadata;

        Builder(EventRecord record) {
            this.transportName = record.transportName;
            this.payload = record.payload;
            this.metadata = new HashMap<>(record.metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventRecord build() {
            return new EventRecord(transportName, payload, metadata);
        }
    }
}
