/*
 * Shows the privacy guide page in a WebView inside a dialog that cannot be cancelled. The cancel
 * button finishes the host activity. The confirm button dismisses the dialog and calls onInGame
 * when the activity implements IFirstIn. Links tapped in the page open as WebFragment children in
 * the dialog's container with back-stack entries, and onBackPressed pops those before letting the
 * press through.
 */
package com.draravo.chuanqi2m.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.draravo.chuanqi2m.R;

public class PrivacyDialogFragment extends DialogFragment implements IFragment {
    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_privacy, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
        // The view exists here because onActivityCreated runs after onCreateView has returned it.
        View view = getView();
        Button btn_cancle = view.findViewById(R.id.btn_cancle);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancle.setOnClickListener((v) -> getActivity().finish());
        btn_confirm.setOnClickListener((v) -> {
            dismiss();
            Activity activity = getActivity();
            // A host that does not implement IFirstIn only sees the dialog close.
            if (activity instanceof IFirstIn) {
                ((IFirstIn) activity).onInGame();
            }
        });
        mWebView = view.findViewById(R.id.webView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                WebFragment fragment = WebFragment.newInstance(url);
                transaction.add(R.id.container, fragment).addToBackStack(null).show(fragment).commit();
                // Returning true keeps the main WebView on the guide while the link loads in the
                // child fragment.
                return true;
            }
        });
        mWebView.loadUrl("https://i.privacy.example/h5box/guide.html");
    }

    @Override
    public boolean onBackPressed() {
        // false hands back to the host; each press that returns true removes one stacked page.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        } else {
            getChildFragmentManager().popBackStack();
            return true;
        }
    }

    public interface IFirstIn {
        void onInGame();
    }
}
