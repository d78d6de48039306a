// Stand-in for Firebase components' ComponentContainer (app.components.ComponentContainer).
package app.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
