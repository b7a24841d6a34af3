// Stand-in for the hybrid-app engine's page view (the engine is a host program no registry serves):
// a plain WebView that shows the page whose JavaScript calls the plug-in.
package org.zywx.wbpalmstar.engine;

import android.content.Context;
import android.webkit.WebView;

public class EBrowserView extends WebView {

	public EBrowserView(Context context) {
		super(context);
	}
}
