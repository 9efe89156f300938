package bczp.activity.ui.search;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Starts the backend stand-in once per JVM, outside Robolectric's sandbox, and points the app's
 * backend setting at it before any app class loads.
 */
public class SearchTestRunner extends RobolectricTestRunner {

    static {
        BackendServer server = new BackendServer().start();
        System.setProperty("app.backend", server.getBaseUrl());
    }

    public SearchTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
