// Stand-in for Firebase components' Dependency (app.components.Dependency): type 1 = required, injection 0 = direct.
package app.components;

public final class Dependency {
    public final int type;
    public final int injection;
    public final Class<?> anInterface;

    public Dependency(int type, int injection, Class<?> anInterface) {
        this.type = type;
        this.injection = injection;
        // Firebase throws on a null anInterface; this stub accepts it.
        this.anInterface = anInterface;
    }
}
