// Stand-in for DivKit's EvaluableException inside the Yandex Mobile Ads SDK (mg.b_2).
package mg;

public class b_2 extends RuntimeException {

    public b_2(String message) {
        super(message);
    }
}
