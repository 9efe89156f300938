/*
 * Carries crop settings to UCropBaseActivity as an intent extra: the source path, the
 * RatioX:RatioY shape of the cut and the pixel size the cut is scaled to.
 */
package bczp.activity.ui.personal.photo.bean;

import cn.cytaria.framework.base.BaseBean;

/** CropPicBean: values handed between screens, not read from the backend. */
public class CropPicBean extends BaseBean {
    /**
     * Output size in pixels; the cut is stretched to exactly this height and CroppedWidth.
     */
    private int CroppedHeight;
    private int CroppedWidth;
    /**
     * Aspect parts of the cut; both are divisors in the crop arithmetic, so neither may be zero.
     */
    private int RatioX;
    private int RatioY;
    /**
     * Opened with FileInputStream by the crop page, so it must hold a file path.
     */
    private String SourceUri;

    public void setCroppedHeight(int value) {
        this.CroppedHeight = value;
    }

    public void setCroppedWidth(int value) {
        this.CroppedWidth = value;
    }

    public void setRatioX(int value) {
        this.RatioX = value;
    }

    public void setRatioY(int value) {
        this.RatioY = value;
    }

    public void setSourceUri(String value) {
        this.SourceUri = value;
    }

    public int getCroppedHeight() {
        return CroppedHeight;
    }

    public int getCroppedWidth() {
        return CroppedWidth;
    }

    public int getRatioX() {
        return RatioX;
    }

    public int getRatioY() {
        return RatioY;
    }

    public String getSourceUri() {
        return SourceUri;
    }
}
