/*
 * Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb), which no registry serves:
 * a plain WebViewClient (no chain of middleware clients); the app sets its subclass on a WebView.
 */
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {

    public MiddlewareWebClientBase() {
    }
}
