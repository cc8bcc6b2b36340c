/*
 * Shows one page in a WebView whose URL comes from the arguments set by newInstance.
 * WebViewUtil.setUp configures the view. Every navigation in it is passed to
 * WebViewUtil.parseScheme, and a true result stops the WebView from loading that URL itself.
 */
package com.draravo.chuanqi2m.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draravo.chuanqi2m.R;
import com.draravo.chuanqi2m.utils.WebViewUtil;

public class WebFragment extends Fragment {
    public static final String KEY_URL = "key_url";

    /**
     * The URL travels in the arguments Bundle so a recreated fragment can reload it.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        WebView webview = view.findViewById(R.id.webview);
        WebViewUtil.setUp(webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false lets this WebView load the URL; true means the link was handled elsewhere.
                return WebViewUtil.parseScheme(view.getContext(), url);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
        });
        Bundle args = getArguments();
        String url = args.getString(KEY_URL);
        webview.loadUrl(url);
    }
}
