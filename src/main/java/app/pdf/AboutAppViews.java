/*
 * Public holder for a dialog, web view, progress bar, header text, close button and root view. The
 * constructor takes an AboutAppActivity but assigns nothing, so each field starts null.
 */
package app.pdf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvirel.imagetopdf.ui.settings.aboutApp.AboutAppActivity;

public final class AboutAppViews {
    public AlertDialog dialog;
    public WebView webView;
    public ProgressBar progressBar;
    public TextView headerText;
    public ImageView closeButton;
    public View rootView;

    public AboutAppViews(AboutAppActivity activity) {
    }
}
