/*
 * Tab of already-read records: it returns state "1", which the base fragment sends as the State
 * filter of the list request.
 */
package bczp.activity.ui.personal.applyJob.fragment;

/** The application records tab of state "1" ("" = all). */
public class ApplyRecordAlreadyReadFragment extends ApplyRecordListFragment {

    public static ApplyRecordAlreadyReadFragment newInstance() {
        return new ApplyRecordAlreadyReadFragment();
    }

    @Override
    protected String getState() {
        return "1";
    }
}
