/*
 * Drives the save dialog from two variables. setSaveAsImage marks bit 0x1, setModel marks bit 0x2
 * and invalidateAll marks bit 0x4. A pass under bit 0x1 or 0x4 picks the title, progress message
 * and done message for image or PDF saving, and only a full pass under 0x4 attaches the three
 * click listeners. Those listeners route back through _internalCallbackOnClick, which reads the
 * current model at click time, so a model set after the listeners are attached still receives the
 * clicks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velvirel.imagetopdf.BR;

import callback.ClickListener;
import app.dialogs2.ImageToPdfSheet;

public final class SaveAsDialogBindingImpl extends SaveAsDialogBinding implements ClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Lists the views found by id and the slot each takes in the 29-slot array; slots 0 to 7
        // come from binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.qualitySelectionView, 8);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.saveAsHeader, 9);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.saveAsOptionTab, 10);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.saveAsPDFOption, 11);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.saveAsImageOption, 12);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.nameInputLayout, 13);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.nameField, 14);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.enablePasswordSwitch, 15);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.premiumIconForPassword, 16);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.passwordInputLayout, 17);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.passwordField, 18);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.saveAsPDFProgressLayout, 19);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.divider2, 20);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.circularProgressBar, 21);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.progressMessage, 22);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.saveAsPDFDoneLayout, 23);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.saveAsPDFDoneLabel, 24);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.divider3, 25);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.circularProgressBarDone, 26);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.progressDoneIcon, 27);
        sViewsWithIds.put(com.velvirel.imagetopdf.R.id.showOutputButton, 28);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces the value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public final ClickListener mCallback2;

    public final ClickListener mCallback3;

    public final ClickListener mCallback1;

    public SaveAsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-nine slots are mapped: the root and the tagged views at 0 to 7, and the 21 views
        // found by id at 8 to 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private SaveAsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            , (Button) bindings[3]
            , (CircularProgressBar) bindings[21]
            , (View) bindings[20]
            , (View) bindings[25]
            , (SwitchMaterial) bindings[15]
            , (TextInputEditText) bindings[14]
            , (TextInputLayout) bindings[13]
            , (Button) bindings[7]
            , (TextInputEditText) bindings[18]
            , (TextInputLayout) bindings[17]
            , (ImageView) bindings[16]
            , (AppCompatTextView) bindings[22]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[19]
            , (Button) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (Button) bindings[28]
        );
        this.frameLayout.setTag(null);

        this.saveButton.setTag(null);

        this.saveAsImageButton.setTag(null);

        this.saveAsPdfLayout.setTag(null);

        this.saveAsTitle.setTag(null);

        this.saveAsPdfOption.setTag(null);

        this.doneMessage.setTag(null);

        this.savingMessage.setTag(null);

        // The binding is registered on the root before the callbacks exist; invalidateAll then
        // schedules the pass that attaches them.
        root.setTag(com.velvirel.imagetopdf.R.id.dataBinding, this);
        // The callbacks are created once here and reused on every full pass, so repeated passes
        // attach the same listener objects.
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This overwrites the bits and leaves only 0x4, which the 0x5 mask also accepts, so a
            // full pass refreshes both the listeners and the texts.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true until a pass has cleared the bits, including right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The saveAsImage id is checked first, then the model id; any other id returns false.
        if (BR.saveAsImage == variableId) {
            setSaveAsImage((Boolean) variable);
        } else if (BR.model == variableId) {
            setModel((ImageToPdfSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable field is tracked, so no field change needs a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setModel(ImageToPdfSheet model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a model change alone updates
            // no view; it matters only because the clicks read mModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public final void setSaveAsImage(Boolean saveAsImage) {
        this.mSaveAsImage = saveAsImage;
        synchronized(this) {
            // Bit 0x1 lies within the 0x5 mask, so the next pass rewrites all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.saveAsImage);
        super.requestRebind();
    }

    /**
     * Runs the click bound to a button: 1 saveAsPdfOption, 2 saveButton, 3 saveAsImageButton. Each
     * one hands the form to the sheet, which saves it as its selected tab says. Nothing happens
     * before a model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read once, so the null check and the call use the same model.
        ImageToPdfSheet model = mModel;
        if (model != null) {
            model.onSaveClicked();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a setter running during
            // the pass sets its bit again for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variable is read once into a local, so the whole pass uses one value even if
        // setSaveAsImage runs meanwhile.
        java.lang.Boolean saveAsImageValue = mSaveAsImage;
        boolean saveAsImage = false;
        java.lang.String saveAsImageSavingAsImageTitleSavingAsPdfTitle = null;
        java.lang.String saveAsImageSavingAsImageDoneMessageSaveDoneMessage = null;
        java.lang.String saveAsImageSavingAsImageMessageSavingAsPdfMessage = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null value falls back to false, so the dialog shows the PDF wording.
                if (saveAsImageValue != null) {
                    // read saveAsImage
                    saveAsImage = saveAsImageValue;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(saveAsImage) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(saveAsImage) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // For example, with saveAsImage true the title, progress and done texts are
            // saving_as_image_title, saving_as_image_message and image_save_done_message. A false
            // or null value gives saving_as_pdf_title, saving_as_pdf_message and
            // save_done_message.
            saveAsImageSavingAsImageTitleSavingAsPdfTitle = this.saveAsTitle.getResources().getString(saveAsImage ? com.velvirel.imagetopdf.R.string.saving_as_image_title : com.velvirel.imagetopdf.R.string.saving_as_pdf_title);
            saveAsImageSavingAsImageMessageSavingAsPdfMessage = this.savingMessage.getResources().getString(saveAsImage ? com.velvirel.imagetopdf.R.string.saving_as_image_message : com.velvirel.imagetopdf.R.string.saving_as_pdf_message);
            saveAsImageSavingAsImageDoneMessageSaveDoneMessage = this.doneMessage.getResources().getString(saveAsImage ? com.velvirel.imagetopdf.R.string.image_save_done_message : com.velvirel.imagetopdf.R.string.save_done_message);
        }
        // Only a full invalidation attaches the listeners. They never need replacing, because
        // their target is resolved at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.saveButton.setOnClickListener(mCallback2);
            this.saveAsImageButton.setOnClickListener(mCallback3);
            this.saveAsPdfOption.setOnClickListener(mCallback1);
        }
        // The texts are written only when 0x1 or 0x4 is set, so a pass caused by setModel alone
        // leaves them as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveAsTitle, saveAsImageSavingAsImageTitleSavingAsPdfTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doneMessage, saveAsImageSavingAsImageDoneMessageSaveDoneMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savingMessage, saveAsImageSavingAsImageMessageSavingAsPdfMessage);
        }
    }
}
