package app.model;

/**
 * Base for results that carry text. Configured subclasses pass true here and copied ones pass
 * false.
 */
public class TextResult extends com.google.android.play.core.appupdate.d_2 {

    public final String text;

    public TextResult(boolean b, String text) {
        this.text = text;
    }

}
