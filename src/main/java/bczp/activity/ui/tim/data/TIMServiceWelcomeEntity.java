/*
 * A bean with a welcome text and a tip. Welcome has a getter but no setter in this class.
 */
package bczp.activity.ui.tim.data;

/**
 * The customer service's welcome (GET_SERVICE_WELCOME).
 */
public class TIMServiceWelcomeEntity implements java.io.Serializable {
    private String Welcome;
    private String Tip;

    public String getWelcome() {
        return Welcome;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }
}
