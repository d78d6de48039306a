// Stand-in for Firebase components' fixed-instance factory (app.components.InstanceFactory).
package app.components;

public final class InstanceFactory<T> implements ComponentFactory<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T create(ComponentContainer container) {
        return instance;
    }
}
