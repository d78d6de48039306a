// Stand-in for a Yandex Mobile Ads SDK internal (ih.u_2) and its int supplier (a_2).
package ih;

public class u_2 {

    public interface a_2 {
        int O();
    }
}
