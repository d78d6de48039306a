// Stand-in for a Yandex Mobile Ads SDK internal (ih.c_2) and its list supplier (g_2).
package ih;

import java.util.List;

public class c_2 {

    public interface g_2 {
        List a();
    }
}
