/* Stand-in for androidx.fragment's FragmentManager: finds the activity's fragments (framework fragments here). */
package androidx.fragment.app;

import android.app.Fragment;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment findFragmentById(int id) {
        return manager.findFragmentById(id);
    }
}
