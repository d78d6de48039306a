/*
 * Binds fixed values to the lifetime purchase section. There are no variables, so only
 * invalidateAll, through bit 0x2, marks work to do. Each pass clears the text of both labels,
 * colours them with themeInverse resolved through each view's own context, and hides the divider.
 * The constructor maps six view slots, clears their binding tags, registers itself on the root and
 * requests the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvirel.imagetopdf.R;

public final class LifetimeSubsBindingImpl extends LifetimeSubsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Lists the views located by id and the slot each fills in the six-slot array built by
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.life_time_subs_btn, 4);
        sViewsWithIds.put(R.id.subscribedText, 5);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public LifetimeSubsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LifetimeSubsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
        );
        ((TextView) bindings[3]).setTag(null);

        ((TextView) bindings[2]).setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        ((View) bindings[1]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Apart from the initial all-ones value, 0x2 is the only bit this class sets, and it
            // passes both 0x3 checks in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout has no variables.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable field is tracked, so no field change needs a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so an invalidateAll made during a pass
            // queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int lifetimeSubsButtonAndroidContextGetColorThemeInverse = 0;

        int subscribedTextColor = 0;

        int subscribedDividerVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }



                // read @color/themeInverse
                lifetimeSubsButtonAndroidContextGetColorThemeInverse = this.lifetimeSubsButton.getContext().getColor(R.color.themeInverse);
                // read @color/themeInverse
                subscribedTextColor = this.subscribedText.getContext().getColor(R.color.themeInverse);
                subscribedDividerVisibility = View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {


            // The text is cleared on every pass, so any text set from code is wiped by the next
            // rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lifetimeSubsButton, null);
            this.lifetimeSubsButton.setTextColor(lifetimeSubsButtonAndroidContextGetColorThemeInverse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribedText, null);
            this.subscribedText.setTextColor(subscribedTextColor);
            this.subscribedDivider.setVisibility(subscribedDividerVisibility);
        }
    }
}
