/*
 * WebViewClient that answers every SSL certificate error by cancelling the request, so a page
 * whose certificate fails validation does not load.
 */
package widget;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BridgeWebViewClient extends WebViewClient {

	private BridgeWebView webView;

	public BridgeWebViewClient(BridgeWebView webView) {
		this.webView = webView;
	}


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

}
