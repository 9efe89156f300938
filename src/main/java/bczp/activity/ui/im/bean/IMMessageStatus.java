/*
 * Integer status codes for message loading, upload, download and voice playback, running from
 * UNSEND at -1 to PLAYSTOP at 6.
 */
package bczp.activity.ui.im.bean;

public class IMMessageStatus {
    public static final int UNSEND = -1;//默认状态
    public static final int LOADING = 0;//正在加载
    public static final int COMPLETED = 1;//加载完成
    public static final int UPLOAD_SUCCESS = 2;//上传成功
    public static final int DOWNLOAD_ERROR = 3;//下载错误
    public static final int ERROR = 4;//加载错误
    public static final int PLAYING = 5;//语音正在播放
    public static final int PLAYSTOP = 6;//语音播放停止
}
