package bczp.activity.data.liveevent;

/**
 * Keys of the LiveEventBus events that carry a class.
 */
public class LiveEventConfig {

    /** The chosen city changed: an EventChangeCity. */
    public static final String EVENT_CLASS_CITY_CHANGE = "EVENT_CLASS_CITY_CHANGE";

    /** The resume's completeness and review state (sticky): a ResumePrefect. */
    public static final String EVENT_CLASS_RESUME_PREFECT = "EVENT_CLASS_RESUME_PREFECT";
}
