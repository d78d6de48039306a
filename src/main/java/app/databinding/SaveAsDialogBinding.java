/*
 * Holds the views of the save dialog: the name and password inputs with their layouts, the
 * password switch and its premium icon, the PDF and image option buttons, the save button, the
 * progress and done layouts with their messages, the output button and the header views. Every
 * view reference is final and is set once in the constructor. Two variables drive the dialog: a
 * Boolean that chooses image or PDF wording, and the ImageToPdfSheet that receives the clicks.
 * Subclasses store both through the abstract setters and then rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.dialogs2.ImageToPdfSheet;

public abstract class SaveAsDialogBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final Button saveButton;

    public final CircularProgressBar progressBar;

    public final View divider;

    public final View divider2;

    public final SwitchMaterial passwordSwitch;

    public final TextInputEditText nameField;

    public final TextInputLayout nameLayout;

    public final Button saveAsImageButton;

    public final TextInputEditText passwordField;

    public final TextInputLayout passwordLayout;

    public final ImageView premiumIcon;

    public final AppCompatTextView progressMessage;

    public final View saveAsHeaderView;

    public final ConstraintLayout saveAsHeader;

    public final ConstraintLayout saveAsPdfLayout;

    public final TextView saveAsTitle;

    public final ConstraintLayout progressLayout;

    public final Button saveAsPdfOption;

    public final AppCompatTextView doneMessage;

    public final AppCompatTextView savingMessage;

    public final Button showOutputButton;

    /**
     * The value is boxed so that it can hold null; the subclass reads null as false.
     */
    public Boolean mSaveAsImage;

    /**
     * This is the sheet that handles the save clicks; it stays null until setModel runs.
     */
    public ImageToPdfSheet mModel;

    public SaveAsDialogBinding(Object _bindingComponent, View _root
            , FrameLayout frameLayout
            , Button saveButton
            , CircularProgressBar progressBar
            , View divider
            , View divider2
            , SwitchMaterial passwordSwitch
            , TextInputEditText nameField
            , TextInputLayout nameLayout
            , Button saveAsImageButton
            , TextInputEditText passwordField
            , TextInputLayout passwordLayout
            , ImageView premiumIcon
            , AppCompatTextView progressMessage
            , View saveAsHeaderView
            , ConstraintLayout saveAsHeader
            , ConstraintLayout saveAsPdfLayout
            , TextView saveAsTitle
            , ConstraintLayout progressLayout
            , Button saveAsPdfOption
            , AppCompatTextView doneMessage
            , AppCompatTextView savingMessage
            , Button showOutputButton) {
        // Zero observable fields are tracked, so a change inside either variable never triggers a
        // rebind on its own.
        super(_bindingComponent, _root, 0);

        this.frameLayout = frameLayout;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
        this.divider = divider;
        this.divider2 = divider2;
        this.passwordSwitch = passwordSwitch;
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.saveAsImageButton = saveAsImageButton;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.premiumIcon = premiumIcon;
        this.progressMessage = progressMessage;
        this.saveAsHeaderView = saveAsHeaderView;
        this.saveAsHeader = saveAsHeader;
        this.saveAsPdfLayout = saveAsPdfLayout;
        this.saveAsTitle = saveAsTitle;
        this.progressLayout = progressLayout;
        this.saveAsPdfOption = saveAsPdfOption;
        this.doneMessage = doneMessage;
        this.savingMessage = savingMessage;
        this.showOutputButton = showOutputButton;
    }

    /**
     * Subclasses store the value and request a rebind, and the dialog's wording follows it.
     */
    public abstract void setSaveAsImage(Boolean item);

    /**
     * Subclasses store the sheet so that later clicks can reach it.
     */
    public abstract void setModel(ImageToPdfSheet item);

}
