/*
 * Stand-in for Fragmentation (me.yokeyword), which no registry serves: the calls the app makes,
 * on the AndroidX FragmentManager. start() stacks a fragment over this one in the same container.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * Unlike Fragmentation, start here runs no transition animation.
     */
    public void start(ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        getFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    public void popToChild(Class<?> fragmentClass, boolean includeTargetFragment) {
        getChildFragmentManager().popBackStack(fragmentClass.getName(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }
}
