// Stand-in for DivKit's VariableController inside the Yandex Mobile Ads SDK (lf.h_2): b(name) looks a variable up.
package lf;

import java.util.HashMap;
import java.util.Map;

import lg.d_2;

public class h_2 {
    public final Map<String, d_2> variables = new HashMap<>();

    public d_2 b(String name) {
        return variables.get(name);
    }
}
