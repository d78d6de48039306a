package app.pdf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AboutWebViewClient extends WebViewClient {
    public final AboutAppViews views;

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Hides the progress bar once the page finishes; nothing is done while it
        // is null.
        View progressBar = this.views.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public AboutWebViewClient(AboutAppViews views) {
        this.views = views;
    }
}
