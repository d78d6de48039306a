// Stand-in for Firebase components' Component and its Builder (app.components.Component): type 1 = set component.
package app.components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Component<T> {
    public final Set<Class<?>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final int type;
    public final ComponentFactory<T> factory;

    Component(Set<Class<?>> providedInterfaces, Set<Dependency> dependencies, int type, ComponentFactory<T> factory) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.type = type;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    public static final class Builder<T> {
        private final Set<Class<?>> providedInterfaces = new LinkedHashSet<>();
        private final Set<Dependency> dependencies = new LinkedHashSet<>();
        public int type;
        public ComponentFactory<T> factory;

        Builder(Class<T> anInterface) {
            providedInterfaces.add(anInterface);
        }

        public Builder<T> add(Dependency dependency) {
            // Firebase rejects a dependency on an interface the component itself provides; this
            // stub adds it anyway.
            dependencies.add(dependency);
            return this;
        }

        /**
         * Unlike Firebase, this stub does not check that a factory was set.
         */
        public Component<T> build() {
            return new Component<>(providedInterfaces, dependencies, type, factory);
        }
    }
}
