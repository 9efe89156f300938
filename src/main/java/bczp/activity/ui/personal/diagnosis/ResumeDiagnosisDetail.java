/*
 * A Serializable holder for one diagnosis result, so it can travel in an Intent or a Bundle; it
 * has no setters, so its fields are filled only by deserialization or reflection.
 */
package bczp.activity.ui.personal.diagnosis;

import java.io.Serializable;
import java.util.List;

/** The result of a resume diagnosis: summary, two scores, competencies and suggestions. */
public class ResumeDiagnosisDetail implements Serializable {
    private String summary;
    /**
     * The two scores are separate ints; nothing here combines or bounds them.
     */
    private int structureCompletenessScore;
    private int contentRelevanceScore;
    private List<String> coreCompetencies;
    private List<String> optimizationSuggestions;

    public String getSummary() {
        return summary;
    }

    public int getStructureCompletenessScore() {
        return structureCompletenessScore;
    }

    public int getContentRelevanceScore() {
        return contentRelevanceScore;
    }

    public List<String> getCoreCompetencies() {
        return coreCompetencies;
    }

    public List<String> getOptimizationSuggestions() {
        return optimizationSuggestions;
    }
}
