package bczp.activity.ui.search;

import org.junit.After;

import bczp.activity.BackendTestBase;
import bczp.activity.dao.ObjectBox;

/**
 * Runs the search screens against the backend stand-in; each test starts with an empty local
 * store (search history, hope jobs).
 */
public abstract class SearchTestBase extends BackendTestBase {

    @After
    public void closeStore() {
        if (ObjectBox.get() != null) {
            ObjectBox.get().removeAllObjects();
            ObjectBox.get().close();
        }
    }
}
