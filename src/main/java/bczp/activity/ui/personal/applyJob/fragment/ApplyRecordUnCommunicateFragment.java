/*
 * Pins one application-records tab to a single fixed state code through the getState override.
 */
package bczp.activity.ui.personal.applyJob.fragment;

/** The application records tab of state "2" ("" = all). */
public class ApplyRecordUnCommunicateFragment extends ApplyRecordListFragment {

    /**
     * Takes no arguments, because the class itself fixes the state.
     */
    public static ApplyRecordUnCommunicateFragment newInstance() {
        return new ApplyRecordUnCommunicateFragment();
    }

    @Override
    protected String getState() {
        return "2";
    }
}
