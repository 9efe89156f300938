package bczp.activity.ui.personal.applyJob.fragment;

/** The application records tab of state "3" ("" = all). */
public class ApplyRecordInterviewFragment extends ApplyRecordListFragment {

    public static ApplyRecordInterviewFragment newInstance() {
        return new ApplyRecordInterviewFragment();
    }

    @Override
    protected String getState() {
        return "3";
    }
}
