// Stand-in for the hybrid-app engine's fragment base (the engine is a host program no registry
// serves): a plain android.app.Fragment.
package org.zywx.wbpalmstar.base.view;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
