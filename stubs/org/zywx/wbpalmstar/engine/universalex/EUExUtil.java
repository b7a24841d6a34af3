// Stand-in for the hybrid-app engine's resource look-up (the engine is a host program no registry
// serves): ids by name in the app's package, through the context kept when a plug-in is constructed.
package org.zywx.wbpalmstar.engine.universalex;

import android.content.Context;

public class EUExUtil {

	static Context context;

	public static int getResLayoutID(String name) {
		return getId(name, "layout");
	}

	public static int getResIdID(String name) {
		return getId(name, "id");
	}

	private static int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
