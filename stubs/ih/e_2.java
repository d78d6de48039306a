// Stand-in for a Yandex Mobile Ads SDK internal holding a count (ih.e_2): f(target) reads it.
package ih;

public class e_2 {
    public int count;

    public static int f(e_2 target) {
        return target.count;
    }
}
