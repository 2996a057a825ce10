/*
 * Shows one HTML text chosen by intent extras. The presenter learns the type through getType and
 * answers through setToolBar and showWebContent. setLayOut runs before getData is called with the
 * cataId extra.
 */
package com.obrodex.feifei.male.user.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.SystemSettingContact;
import com.obrodex.feifei.male.user.presenter.WebPresenter;

/**
 * Shows one information text from the server: extra "type" picks the title, extra "cataId" the
 * information category (25 about us, 28 the user agreement, 30 the service agreement).
 */
public class WebViewActivity extends BaseActivity<SystemSettingContact.WebPresenter> implements SystemSettingContact.WebView {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Assigned before the presenter is called, so showWebContent has a view even if the answer
        // comes back at once.
        webView = findViewById(R.id.web_view);
        presenter.setLayOut();
        presenter.getData(getIntent().getStringExtra("cataId"));
    }

    @Override
    public SystemSettingContact.WebPresenter initPresenter() {
        return new WebPresenter(this);
    }

    @Override
    public int getType() {
        // Returns 0 when the extra is absent.
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    public void setToolBar(String title) {
        initToolBar(true, title);
    }

    @Override
    public void showWebContent(String content) {
        // With a null base URL, relative links and images in the content do not resolve against
        // any server. The string is passed as HTML in UTF-8 without being encoded first.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
