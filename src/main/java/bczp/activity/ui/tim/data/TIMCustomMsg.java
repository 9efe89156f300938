package bczp.activity.ui.tim.data;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

/**
 * A custom IM message: its fields travel as the JSON data of a custom element, with the
 * "businessID" that MainActivity registered its class under. onProcessMessage reads the fields
 * back from a received or stored message and sets the text a conversation list shows.
 */
public abstract class TIMCustomMsg extends TUIMessageBean {
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == TUIMessageBean.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public String businessID;

    protected TIMCustomMsg(int businessID) {
        this.businessID = String.valueOf(businessID);
    }

    /** The JSON data of this message (its own fields and businessID). */
    public String toJson() {
        return GSON.toJson(this);
    }

    /** The text shown for this message in the conversation list and the notification. */
    public abstract String getDescription();

    @Override
    public void onProcessMessage(V2TIMMessage msg) {
        if (msg != null && msg.getCustomElem() != null && msg.getCustomElem().getData() != null) {
            TIMCustomMsg read = GSON.fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), getClass());
            try {
                for (Class<?> c = getClass(); c != TUIMessageBean.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                            field.setAccessible(true);
                            field.set(this, field.get(read));
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        setExtra(getDescription());
    }
}
