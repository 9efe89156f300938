package bczp.activity.ui.im.bean;

public class IMRequestLogin extends IMBaseBean {
    /**
     * EVENT is static, so it never appears in the JSON body. It names the event the body is sent
     * with.
     */
    public static final transient String EVENT = "login";

    //用户id
    public String userid;
    //集团key
    public String compkey;
    //安全key选填
    public String key1;
    //安全key选填
    public String key2;

    //设备我们的API恒定为3
    public String device;
    public String deviceid;
//	Android 1
//	iOS 2
//	Pc客户端 3
}
