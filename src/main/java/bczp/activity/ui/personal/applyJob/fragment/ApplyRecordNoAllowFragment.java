package bczp.activity.ui.personal.applyJob.fragment;

/** The application records tab of state "4" ("" = all). */
public class ApplyRecordNoAllowFragment extends ApplyRecordListFragment {

    public static ApplyRecordNoAllowFragment newInstance() {
        return new ApplyRecordNoAllowFragment();
    }

    @Override
    protected String getState() {
        return "4";
    }
}
