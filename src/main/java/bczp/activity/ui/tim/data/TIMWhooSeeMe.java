package bczp.activity.ui.tim.data;

/**
 * How many employers saw the resume since the last look (ClickedHistoryNewNum.ashx).
 */
public class TIMWhooSeeMe implements java.io.Serializable {
    private int NewNum;

    public int getNewNum() {
        return NewNum;
    }
}
