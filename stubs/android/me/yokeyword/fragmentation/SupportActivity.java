/*
 * Stand-in for Fragmentation (me.yokeyword), which no registry serves: root fragments shown and
 * hidden in a container, a back stack, and back presses, on the AndroidX FragmentManager.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment fragment) {
        Fragment f = (Fragment) fragment;
        getSupportFragmentManager().beginTransaction().add(containerId, f, f.getClass().getName()).commitNow();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitNow();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commit();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    //压在整个页面之上
    public void start(ISupportFragment to) {
        Fragment f = (Fragment) to;
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, f, f.getClass().getName())
                .addToBackStack(f.getClass().getName())
                .commit();
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * The top fragment gets no chance to handle the press here, unlike Fragmentation, which asks
     * the active fragment's onBackPressedSupport first. This stub only pops the back stack or
     * finishes the activity.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
