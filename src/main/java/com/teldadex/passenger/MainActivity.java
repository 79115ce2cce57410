/*
 * Shows one WebView under a bar that holds a back icon, a title and a share icon. The page's
 * JavaScript reaches the activity through a bridge registered under JavaScriptInterface.TAG, and
 * the tests show that bridge filling the title, mBackUrl and mShareUrl. A "LINK" intent extra
 * makes the activity a popup: it loads that link, and its back icon closes it. Without the extra
 * it loads Constants.HOME_URL, and back follows mBackUrl or the WebView history.
 */
package com.teldadex.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {
    public WebView mWebView;
    public TextView mTitleTextView;
    public ImageView mBackImageView, mShareImageView;
    public String mBackUrl, mShareUrl;
    public boolean mPopupActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getStringExtra("LINK");
        // Popup mode is fixed once, at creation, by whether the extra exists, so even an empty
        // link counts as a popup.
        mPopupActivity = link != null;
        mBackImageView = newButton(android.R.drawable.ic_media_previous);
        mShareImageView = newButton(android.R.drawable.ic_menu_share);
        mTitleTextView = new TextView(this);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(mBackImageView);
        // A width of 0 with weight 1 gives the title all the space left between the two icons.
        bar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mShareImageView);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The bridge is registered before the first loadUrl so that the first page can already see
        // it.
        mWebView.addJavascriptInterface(new JavaScriptInterface(this), JavaScriptInterface.TAG);
        mWebView.loadUrl(mPopupActivity ? link : Constants.HOME_URL);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(mWebView);
        setContentView(root);
        // Only the back icon is shown here; the share icon stays hidden from newButton.
        if (mPopupActivity) mBackImageView.setVisibility(View.VISIBLE);
    }

    private ImageView newButton(int icon) {
        ImageView view = new ImageView(this);
        view.setImageResource(icon);
        // Both icons start hidden and share this activity as click handler, which onClick tells
        // apart by identity.
        view.setVisibility(View.GONE);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The visible title serves as both subject and description of a share.
        String title = mTitleTextView.getText().toString();
        // Share is checked first; a popup's back always finishes, even when mBackUrl is set;
        // otherwise an explicit back URL wins over history.
        if (view == mShareImageView) shareUrl(title, title, mShareUrl);
        else if (mPopupActivity) finish();
        else if (mBackUrl != null) mWebView.loadUrl(mBackUrl);
        else mWebView.goBack();
    }

    public void shareUrl(String title, String description, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // For title "Trip" and url "s" the text is "Trip s"; a null url would be joined as "null".
        intent.putExtra(Intent.EXTRA_TEXT, description + " " + url);
        startActivity(Intent.createChooser(intent, title));
    }

    public void takePicture(String imgId, String url, String kvMap, String callback) {}
    public void scanQrCode(String callback) {}
    public void WechatPayment(String payInfo, String callback) {}
    public void SaveKey(String key, String value, String category) {}
    public void GetKey(String key, String callback) {}
    public void ClearAllKey(String category) {}
}
