package bczp.activity.ui.personal.resume;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import bczp.activity.AppConfig;

/**
 * Robolectric's runner that first points the app's backend setting at a free port: the
 * Application reads the setting before any test code runs, and the default port may be taken.
 */
public class ResumeTestRunner extends RobolectricTestRunner {

    public ResumeTestRunner(Class<?> testClass) throws InitializationError {
        super(useFreePort(testClass));
    }

    private static Class<?> useFreePort(Class<?> testClass) {
        if (System.getProperty(AppConfig.BACKEND_PROPERTY) == null) {
            System.setProperty(AppConfig.BACKEND_PROPERTY, "http://127.0.0.1:" + BackendServer.freePort());
        }
        return testClass;
    }
}
