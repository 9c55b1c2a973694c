package rx.internal.util;

/**
 * Test-only copy of RxJava 1.1.6's class. The original reads android.os.Build$VERSION through the
 * system class loader, which under Robolectric holds the unpatched android-all whose static
 * initializer needs native code; this one reads it through its own (the Robolectric sandbox's)
 * loader, as on a device.
 */
public final class PlatformDependent {
    public static final int ANDROID_API_VERSION_IS_NOT_ANDROID = 0;
    /**
     * Must stay declared before IS_ANDROID: static fields initialise in text order, and IS_ANDROID
     * reads this one.
     */
    private static final int ANDROID_API_VERSION = resolveAndroidApiVersion();
    private static final boolean IS_ANDROID = ANDROID_API_VERSION != ANDROID_API_VERSION_IS_NOT_ANDROID;

    public static boolean isAndroid() {
        return IS_ANDROID;
    }

    public static int getAndroidApiVersion() {
        return ANDROID_API_VERSION;
    }

    private static int resolveAndroidApiVersion() {
        try {
            // Initialises Build$VERSION through the sandbox loader; any exception, such as a
            // missing class or field, counts as not Android (0).
            return (Integer) Class.forName("android.os.Build$VERSION", true, PlatformDependent.class.getClassLoader())
                    .getField("SDK_INT").get(null);
        } catch (Exception e) {
            return ANDROID_API_VERSION_IS_NOT_ANDROID;
        }
    }

    static ClassLoader getSystemClassLoader() {
        return ClassLoader.getSystemClassLoader();
    }
}
