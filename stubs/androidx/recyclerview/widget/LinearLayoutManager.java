/* Stand-in for androidx.recyclerview's LinearLayoutManager: a vertical list layout (the stand-in RecyclerView is one). */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
