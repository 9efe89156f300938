package bczp.activity.ui.main;

import java.io.Serializable;

/** One AI polishing of a text (Jw/Ai.ashx getlist / getai): its log ID and the polished text. */
public class AIAnalysisHistory implements Serializable {
    public String ID;
    public String contentAI;
}
