package androidx.databinding;

/**
 * The data binding compiler writes this interface for each app; the runtime library only names it.
 * No binding adapter of this app is an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
