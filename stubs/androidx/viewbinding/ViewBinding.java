// Stand-in for AndroidX's view binding runtime (androidx.viewbinding:viewbinding), which no registry
// here serves: the one interface that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
