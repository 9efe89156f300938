/*
 * A plain bean with four flags: job tags set, VIP bought, template bought and top resume bought.
 * Each flag is a primitive boolean, so a field that is never set reads as false. Not set and not
 * owned therefore look the same.
 */
package bczp.activity.ui.tim.data;

/**
 * Which paid extras the seeker has (GetJwVipPropStatus.ashx); the chat offers the first one missing.
 */
public class TIMTipMsg implements java.io.Serializable {
    private boolean HasSetJobTag;
    private boolean HasBuyVip;
    private boolean HasBuyTemplete;
    private boolean HasBuyTopResume;

    public boolean isHasSetJobTag() {
        return HasSetJobTag;
    }

    public void setHasSetJobTag(boolean HasSetJobTag) {
        this.HasSetJobTag = HasSetJobTag;
    }
    public boolean isHasBuyVip() {
        return HasBuyVip;
    }

    public void setHasBuyVip(boolean HasBuyVip) {
        this.HasBuyVip = HasBuyVip;
    }
    public boolean isHasBuyTemplete() {
        return HasBuyTemplete;
    }

    public void setHasBuyTemplete(boolean HasBuyTemplete) {
        this.HasBuyTemplete = HasBuyTemplete;
    }
    public boolean isHasBuyTopResume() {
        return HasBuyTopResume;
    }

    public void setHasBuyTopResume(boolean HasBuyTopResume) {
        this.HasBuyTopResume = HasBuyTopResume;
    }
}
