// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: the members this app calls.
package com.just.agentweb;

import android.text.TextUtils;

/** The built AgentWeb before its first page. */
public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads url (nothing for an empty one). */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
