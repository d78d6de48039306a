/*
 * Holds the single text view of a progress overlay and the string last given to setText, which
 * subclasses copy into that view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressTextBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public String mText;

    public ProgressTextBinding(Object _bindingComponent, View _root
            , AppCompatTextView textView) {
        super(_bindingComponent, _root, 0);

        this.textView = textView;
    }

    public abstract void setText(String item);
}
