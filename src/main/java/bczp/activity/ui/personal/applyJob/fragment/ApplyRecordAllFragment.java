package bczp.activity.ui.personal.applyJob.fragment;

/** The application records tab of state "" ("" = all). */
public class ApplyRecordAllFragment extends ApplyRecordListFragment {

    public static ApplyRecordAllFragment newInstance() {
        return new ApplyRecordAllFragment();
    }

    @Override
    protected String getState() {
        return "";
    }
}
