package net.lanvidor.eshop;

/**
 * Build configuration constants.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "net.lanvidor.eshop";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 20301;

    public static final String VERSION_NAME = "2.3.1";

    public static final String GIT_COMMIT = "4908bb5";


}
