package android.os;

/**
 * Test-only shim ahead of android-all on the plain test classpath: RxJava 1 probes
 * android.os.Build$VERSION through the system class loader, and the uninstrumented class from
 * android-all fails there. With no SDK_INT field RxJava takes the JVM path; Robolectric's sandbox
 * still reads android.* from its own jar.
 */
public class Build {
    /**
     * RxJava's probe reads the missing SDK_INT field as a plain JVM.
     */
    public static class VERSION {
    }
}
