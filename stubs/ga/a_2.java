// Stand-in for Crashlytics' BreadcrumbHandler (ga.a_2).
package ga;

public interface a_2 {
}
