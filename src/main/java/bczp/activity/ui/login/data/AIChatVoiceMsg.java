package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** AIChatVoiceMsg data, filled by Gson from the backend's JSON. */
public class AIChatVoiceMsg extends BaseBean {
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public static class Result implements Serializable {
        private String Text;

        public String getText() {
            return Text;
        }
    }
}
