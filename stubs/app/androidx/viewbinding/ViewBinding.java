// Stand-in for androidx.viewbinding:viewbinding (served only outside the reachable registries): the interface the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
