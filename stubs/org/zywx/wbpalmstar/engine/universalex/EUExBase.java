// Stand-in for the hybrid-app engine's plug-in base (the engine is a host program no registry
// serves). The host window is the Activity given as context, whose content holds the page view in a
// RelativeLayout; callbacks run in the page as uexCallback(id, hasNext, args...).
package org.zywx.wbpalmstar.engine.universalex;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.zywx.wbpalmstar.engine.EBrowserView;

public abstract class EUExBase {

	protected Context mContext;
	protected EBrowserView mBrwView;

	public EUExBase(Context context, EBrowserView eBrowserView) {
		mContext = context;
		mBrwView = eBrowserView;
		EUExUtil.context = context;
	}

	public void callbackToJs(int id, boolean hasNext, Object... args) {
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		StringBuilder js = new StringBuilder("javascript:uexCallback(").append(id).append(',').append(hasNext);
		for (Object arg : args) {
			js.append(',').append(gson.toJson(arg));
		}
		mBrwView.loadUrl(js.append(')').toString());
	}

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	/** Shows the fragment in a new container placed with lp beside the page view. */
	public void addFragmentToCurrentWindow(Fragment fragment, RelativeLayout.LayoutParams lp, String tag) {
		FrameLayout container = new FrameLayout(mContext);
		container.setId(View.generateViewId());
		((ViewGroup) mBrwView.getParent()).addView(container, lp);
		((Activity) mContext).getFragmentManager().beginTransaction()
				.add(container.getId(), fragment, tag).commitNow();
	}

	public void removeFragmentFromWindow(Fragment fragment) {
		if (fragment == null) {
			return;
		}
		View container = ((Activity) mContext).findViewById(fragment.getId());
		((Activity) mContext).getFragmentManager().beginTransaction().remove(fragment).commitNow();
		((ViewGroup) container.getParent()).removeView(container);
	}

	protected abstract boolean clean();
}
