package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.ChatItemView;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Reads a saved page (plain HTML, or a .mht / .webarchive that holds the HTML as plain text) and
 * shows it in a WebView.
 */
public abstract class WebArchiveReader {

    private String html;

    /**
     * Reads the whole stream as UTF-8 text and keeps the part from the first "<html" to the last
     * "</html>", or the whole text when there is no such tag. Returns false when nothing was read.
     */
    public boolean readWebArchive(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        String lower = text.toLowerCase(Locale.ROOT);
        int start = lower.indexOf("<html");
        int end = lower.lastIndexOf("</html>");
        if (start != -1 && end > start) {
            text = text.substring(start, end + "</html>".length());
        }
        html = text;
        return !html.isEmpty();
    }

    /**
     * Loads the HTML read by readWebArchive, then calls onFinished.
     */
    public void loadToWebView(WebView webView) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        onFinished(webView);
    }

    /**
     * Called once the HTML has been handed to the WebView.
     */
    public abstract void onFinished(WebView webView);
}
