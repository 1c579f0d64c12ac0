// Stand-in for an outside hook that ships without source: ReviveEventTracker calls it once per
// process when the A/B config turns revive tracking on. It does nothing here.
package arab;

import android.app.Application;

public final class Arad {
    private Arad() {
    }

    public static void arsq(Application application) {
    }
}
