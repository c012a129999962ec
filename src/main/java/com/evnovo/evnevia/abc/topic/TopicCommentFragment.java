/*
 * Shows a server web page about a topic in a WebView built on the application context. JavaScript
 * and DOM storage are on and the cache is off, so every opening loads the page fresh. The page
 * path comes from pagePath, which subclasses override to show another page of the same topic. The
 * topic id, the topic's user id and the session token are added as query parameters. The host
 * activity must be a TopicOperationActivity, or the cast fails.
 */
package com.evnovo.evnevia.abc.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.module.topic.activity.TopicOperationActivity;

/**
 * Comments tab of a topic: the server's comment page of the host's topic, for the user logged in.
 */
public class TopicCommentFragment extends Fragment {

    protected String pagePath() {
        return "comment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext().getApplicationContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient());
        TopicOperationActivity host = (TopicOperationActivity) getActivity();
        webView.loadUrl("https://api.example/topic/" + pagePath() + "/index?topicId=" + host.getTopicId()
                + "&userId=" + host.getTopicUserId() + "&token=" + UserManager.getInstance().getToken());
        return webView;
    }

    @Override
    public void onDestroyView() {
        ((WebView) getView()).destroy();
        // The WebView returned as this fragment's view is destroyed just above, while getView
        // still returns it, before the superclass releases the view.
        super.onDestroyView();
    }
}
