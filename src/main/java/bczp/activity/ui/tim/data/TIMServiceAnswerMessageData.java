/*
 * Holds a customer service answer as an ordered list of parts. Each part is either a picture
 * address or a text, and its isImg flag tells which.
 */
package bczp.activity.ui.tim.data;

import java.io.Serializable;
import java.util.List;

/**
 * One customer service answer as the chat shows it: its texts and pictures in order.
 */
public class TIMServiceAnswerMessageData implements Serializable {
    /**
     * Null until set; anyone reading the list must check for null first.
     */
    private List<AnswerExt> extList;

    public List<AnswerExt> getExtList() {
        return extList;
    }

    public void setExtList(List<AnswerExt> extList) {
        this.extList = extList;
    }

    /**
     * One part of an answer. When isImg is true, the answer view holder loads img and ignores
     * text. When it is false, it shows text and ignores img.
     */
    public static class AnswerExt implements Serializable {
        private boolean isImg;
        private String img;
        private String text;

        public boolean isImg() {
            return isImg;
        }

        /**
         * setIsImg sets the flag. setImg below sets the picture address, and the two are easy to
         * confuse.
         */
        public void setIsImg(boolean isImg) {
            this.isImg = isImg;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
