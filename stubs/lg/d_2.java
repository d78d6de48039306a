// Stand-in for DivKit's Variable inside the Yandex Mobile Ads SDK (lg.d_2): b() is the current value.
package lg;

public class d_2 {
    public Object value;

    public d_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
