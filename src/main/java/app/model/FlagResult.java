/*
 * Key parameter carrying only the private/public flag, passed straight to AsymmetricKeyParameter.
 */
package app.model;

public class FlagResult extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    public FlagResult(boolean b) { super(b); }
    
}
