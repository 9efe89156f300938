/*
 * Immutable holder for one emoji's text, set once in the constructor and read back through
 * getContent.
 */
package cn.cytaria.framework.widget.emoji;

/**
 * 一个表情：插入文字的内容（Unicode 表情字符）。
 */
public class EmojiEntity {
    private final String content;

    public EmojiEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
