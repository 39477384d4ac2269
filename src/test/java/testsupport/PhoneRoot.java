package testsupport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * The phone's part for the DFU library (robolectric.properties): an app's process runs in "/",
 * which the library's check of the names in a firmware ZIP takes for granted (it strips the one "/"
 * of the canonical path); the test JVM runs in the project's folder.
 */
@Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
public class PhoneRoot {
    @Implementation
    protected String validateFilename(String filename, String intendedDir) throws IOException {
        return new File("/", filename).getCanonicalPath().substring(1);
    }
}
