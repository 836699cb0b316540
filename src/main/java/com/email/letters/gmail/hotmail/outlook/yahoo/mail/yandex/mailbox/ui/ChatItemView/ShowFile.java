package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter.AttachmentRecyclerAdapterItemView;

import java.io.InputStream;

/**
 *  A Activity to show the file in the in app viewer.
 */
public class ShowFile extends AppCompatActivity {
    WebView showFilesWebView; // To refer the web view from the layout

    ImageView backBtn; //To refer the back btn.

    /**
     *
     * @param savedInstanceState The savedInstanceState contains the data you most recently supplied in onSaveInstanceState  otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_file);
        showFilesWebView = findViewById(R.id.showFilesInAppWebView);
        backBtn = findViewById(R.id.backBtnFromViewFile);
        backBtn.setOnClickListener(v -> {
            onBackPressed();
        });
        String filePath = getIntent().getStringExtra("URI");
        WebViewConfigure(showFilesWebView,filePath );

    }

    /**
     *  To show the web archive held by the static input stream of the attachments adapter in the web view.
     */

    private void showFileInWebView() {
        // Check if input stream exists
        InputStream inStream = AttachmentRecyclerAdapterItemView.getInStream();
        if (inStream != null) {
            System.out.println("Some input stream");
            try {
                // Create an instance of WebArchiveReader
                WebArchiveReader reader = new WebArchiveReader() {
                    @Override
                    public void onFinished(WebView webview) {
                        // Log message to denote that the page has finished loading
                        System.out.println("Page loaded");
                    }
                };
                // Try to read the web archive file and load it to the web view
                if (reader.readWebArchive(inStream)) {
                    reader.loadToWebView(showFilesWebView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * To configure the web view with the parameter to show the webView.
     * @param wv--webView View object that needs to used.
     * @param filePath-- the string of the file path.
     */

    private void WebViewConfigure(WebView wv, String filePath) {
        //Setting the web view configuration and then loading the file path.
        wv.getSettings().setAllowFileAccess(true);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);

        // Set the WebChromeClient and the Callback class to handle loading of the page
        wv.setWebChromeClient(new WebChromeClient());
        wv.setWebViewClient(new Callback());

        // Get the MIME type of the file from its extension; images are loaded directly,
        // other files through the Google Docs viewer.
        String extension = AttachmentRecyclerAdapterItemView.fileExt(filePath);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        System.out.println("File type check here: " + mimeType);
        String url = mimeType != null && mimeType.contains("image") ? "file:///" + filePath : "https://docs.google.com/gview?embedded=true&url=file:///" + filePath;

        // Log the URL for debugging purposes
        System.out.println("Check the url before web view load: " +url);
        // Load the url into the WebView
        wv.loadUrl(url);
        if (wv.getTitle().equals("")) {
            wv.reload();
        }
    }

    /**
     * Hook for work after the web view has loaded; does nothing.
     * @param webView the loaded web view.
     */
    void continueWhenLoaded(WebView webView) {
    }

    /**
     * A WebViewClient that lets the WebView load every URL itself.
     */
    private static class Callback extends WebViewClient {
        /**
         * @param view -- the WebView that loads the url.
         * @param url  -- The URl that is about to be loaded.
         * @return false, so the WebView loads the url.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
