// Stand-in for DivKit's VariableController inside the Yandex Mobile Ads SDK (app.variables.VariableController): lookup(name) finds a variable.
package app.variables;

import java.util.HashMap;
import java.util.Map;

public class VariableController {

    public static class Variable {
        public Object value;

        public Variable(Object value) {
            this.value = value;
        }

        public Object currentValue() {
            return value;
        }
    }

    public final Map<String, Variable> variables = new HashMap<>();

    public Variable lookup(String name) {
        return variables.get(name);
    }
}
