/*
 * Loads the address in the "url" extra into a WebView with JavaScript on. Once each page finishes
 * loading, the page's title becomes the top-bar title.
 */
package com.nortalor.qdtngas.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

/**
 * 打开 "url" 指向的网页，标题为网页的标题
 */
public class WebviewActivity extends MyBasePage {

    @Override
    protected void getTagName() {
        TAG = WebviewActivity.class.getSimpleName();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected String navTitle() {
        // The title stays empty until onPageFinished replaces it with the page title.
        return "";
    }

    @Override
    protected void leftBtnClicked() {
        // The back button closes the page directly rather than stepping back through web history.
        UIUtils.finishPage(this);
    }

    @Override
    public void initView() {
        super.initView();
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mTopBar.setTitle(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
