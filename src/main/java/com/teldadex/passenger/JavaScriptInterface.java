/*
 * Lets JavaScript in MainActivity's page drive native controls: it sets the title, shows or hides
 * the back and share buttons, and forwards other requests to activity methods. WebView calls these
 * methods off the main thread, so every view change is posted through runOnUiThread. The string
 * fields mBackUrl and mShareUrl are written directly on the calling thread. Photo upload, QR
 * scanning, payment and key storage calls pass their callback argument to MainActivity unchanged,
 * and the activity produces the reply.
 */
package com.teldadex.passenger;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

public class JavaScriptInterface {
    public static String TAG = "JavaScriptInterface";
    /**
     * The activity whose views and fields every call reads or writes, set once by the constructor.
     */
    public MainActivity mMainActivity;

    public JavaScriptInterface(MainActivity activity) {
        mMainActivity = activity;
    }

    @JavascriptInterface
    public void SetTitle(final String title) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.mTitleTextView.setText(title);
            }
        });
    }

    @JavascriptInterface
    public void SetBackVisible() {
        // Popup instances keep their back button as it is, so the page cannot show or hide it
        // there.
        if (mMainActivity.mPopupActivity) return;

        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.mBackImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void SetBackGone() {
        if (mMainActivity.mPopupActivity) return;

        // Cleared before the button is hidden, so no stale back target remains; this write happens
        // on the calling thread.
        mMainActivity.mBackUrl = null;
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.mBackImageView.setVisibility(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void SetBackUrl(String url) {
        // Null or empty values are ignored and keep the earlier back target; only SetBackGone
        // clears it.
        if ((url == null) || (url.isEmpty())) return;

        mMainActivity.mBackUrl = url;
    }

    @JavascriptInterface
    public void SetShareVisible() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.mShareImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void SetShareGone() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMainActivity.mShareImageView.setVisibility(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void SetShareUrl(String url) {
        // As in SetBackUrl, a null or empty value leaves the previous share URL in place.
        if ((url == null) || (url.isEmpty())) return;

        mMainActivity.mShareUrl = url;
    }

    @JavascriptInterface
    public void NewActivity(final String link) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The current screen's share icon is hidden before a new MainActivity starts with
                // the link in its "LINK" extra.
                mMainActivity.mShareImageView.setVisibility(View.GONE);
                Intent intent = new Intent(mMainActivity, MainActivity.class);
                intent.putExtra("LINK", link);
                mMainActivity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void TakePictureAndUpload(String img_id, String url, String kv_map, String callback) {
        mMainActivity.takePicture(img_id, url, kv_map, callback);
    }

    @JavascriptInterface
    public void ScanQrCode(String callback) {
        mMainActivity.scanQrCode(callback);
    }

    @JavascriptInterface
    public void ShareUrl(String title, String description, String url) {
        mMainActivity.shareUrl(title, description, url);
    }

    @JavascriptInterface
    public void WechatPayment(String payInfo, String callback) {
        mMainActivity.WechatPayment(payInfo, callback);
    }

    @JavascriptInterface
    public void SaveKey(String key, String value, String category) {
        mMainActivity.SaveKey(key, value, category);
    }

    @JavascriptInterface
    public void GetKey(String key, String callback) {
        mMainActivity.GetKey(key, callback);
    }

    @JavascriptInterface
    public void ClearAllKey(String category) { mMainActivity.ClearAllKey(category); }
}
