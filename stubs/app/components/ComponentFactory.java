// Stand-in for Firebase components' ComponentFactory (app.components.ComponentFactory).
package app.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
