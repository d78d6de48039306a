// Stand-in for Firebase components' Provider (za.b_2).
package za;

public interface b_2 {
    Object get();
}
