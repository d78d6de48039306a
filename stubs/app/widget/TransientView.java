// Stand-in for DivKit's TransientView inside the Yandex Mobile Ads SDK (app.widget.TransientView).
package app.widget;

public interface TransientView {
    void setTransient(boolean isTransient);
}
