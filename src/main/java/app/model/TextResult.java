/*
 * Key parameter that adds a text string to the private/public flag of AsymmetricKeyParameter.
 */
package app.model;

public class TextResult extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {

    public final String text;

    public TextResult(boolean b, String text) {
        super(b);
        this.text = text;
    }

}
