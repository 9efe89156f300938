package bczp.activity.ui.personal.applyJob.fragment;

/** A page of the application records that can switch to check (select and delete) mode. */
public interface IApplyJobManagerCheckMod {
    void changeCheckMod(boolean isCheck);
}
