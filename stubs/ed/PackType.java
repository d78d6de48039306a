// Stand-in for the PremiumHelper SDK premium pack type (ed.PackType); the app names it only as a field type.
package ed;

public enum PackType {
}
