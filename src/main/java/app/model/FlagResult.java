package app.model;

/**
 * Base for flag results. Configured subclasses pass true here and copied ones pass false.
 */
public class FlagResult extends com.google.android.play.core.appupdate.d_2 {
    public FlagResult(boolean b) {}
    
}
