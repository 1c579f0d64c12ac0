// Stand-in for SafeDK's instrumentation bridge (not served by any registry): the instrumented code
// calls it in place of the plain constructor, and it does just that.
package com.safedk.android.internal.partials;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ChartboostFilesBridge {
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }
}
