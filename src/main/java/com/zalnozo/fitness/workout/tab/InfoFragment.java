/*
 * Shows a web page, whose address comes from the privacypolicylink string resource, in a WebView
 * with a transparent background and JavaScript enabled.
 */
package com.zalnozo.fitness.workout.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnozo.fitness.workout.R;
import com.zalnozo.fitness.workout.customview.BaseFragment;

public class InfoFragment extends BaseFragment {

    private WebView mWebView;

    private Context mContext;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null)
            mContext = mActivity;
        else
            mContext = mBaseActivity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info, container, false);
        mActivity.setActionbarTitle(R.string.title_info);
        mWebView = v.findViewById(R.id.infoWebView);
        mWebView.setVerticalScrollBarEnabled(false);
        // Transparent, so the layout behind shows through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript is enabled for whatever page the resource address loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getResources().getString(R.string.privacypolicylink));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the back action on, whereas CompleteFragment turns it off.
        mActivity.setBackAction(true);
    }

}
