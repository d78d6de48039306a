// Stand-in for Google datatransport's SQLiteEventStore names (z5.p_2): its Function (a_2), Metadata (b_2) and encoding (h).
package z5;

public final class p_2 {
    public static final p5.b_2 h = new p5.b_2("proto");

    public interface a_2 {
        Object apply(Object input);
    }

    public static final class b_2 {
        public final String name;
        public final String value;

        public b_2(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
