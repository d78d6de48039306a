// Stand-in for Google datatransport's payload Encoding (p5.b_2).
package p5;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
