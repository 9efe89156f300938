package bczp.activity.ui.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.ResumeFileListActivity;

/** Attachment resumes: the list, rename, delete, upload, analyse and sync. */
public class ResumeAttachTest extends BackendTestBase {

    static {
        ResumeTests.useFreePort();
    }

    @Test
    public void listShowsMyAttachments() {
        logIn("1001");
        ResumeFileListActivity activity = Robolectric.buildActivity(ResumeFileListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        awaitUi(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(ResumeTests.listTexts(list).contains("张三简历.txt"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
