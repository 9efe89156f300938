/*
 * Sleeps without a checked exception, for callers that do not handle interruption themselves.
 */
package cn.cytaria.framework.utils;

/**
 * 线程工具
 */
public class ThreadHelper {
    private ThreadHelper() {
    }

    /**
     * 休眠，被中断时恢复中断标记后返回。
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Setting the flag again keeps the interruption visible to code further up the stack.
            Thread.currentThread().interrupt();
        }
    }
}
