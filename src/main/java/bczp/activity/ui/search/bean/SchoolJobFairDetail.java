package bczp.activity.ui.search.bean;

/** SchoolJobFairDetail data, filled by Gson from the backend's JSON: a fair with its text and company. */
public class SchoolJobFairDetail extends SchoolJobFair {
    private String Content;
    private String EntSn;

    public String getContent() {
        return Content;
    }

    public String getEntSn() {
        return EntSn;
    }
}
