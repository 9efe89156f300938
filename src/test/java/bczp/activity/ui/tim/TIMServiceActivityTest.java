/*
 * Drives the customer-service chat against the test backend. The first test follows the canned
 * path: greeting and question types, a type's questions, an answer, and then a handover to a
 * person that records the question in the waiting queue. The second test types keywords and checks
 * one that matches a question and one that matches nothing.
 */
package bczp.activity.ui.tim;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.tim.activity.TIMServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The customer service: question types, questions, an answer, and a person. */
public class TIMServiceActivityTest extends BackendTestBase {

    @Test
    public void answersAQuestionOfATypeAndHandsOverToAPerson() {
        TIMTestViews.registerMessageTypes();
        logIn("1002");
        TIMApi.Login();
        TIMServiceActivity activity = Robolectric.buildActivity(TIMServiceActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("账号问题"));
        // The greeting is shown together with the question types, before anything has been tapped.
        assertEquals(true, texts(root).contains("您好，我是在线客服，请问有什么可以帮您？"));

        withText(root, "账号问题").performClick();
        awaitUi(() -> texts(root).contains("忘记密码怎么办？"));
        withText(root, "忘记密码怎么办？").performClick();
        awaitUi(() -> texts(root).contains("通过手机验证码即可重设密码。"));

        // 转人工 puts the seeker into im_service_waiting with a queue position of 0, and the first
        // Msg entry there is the question asked last.
        withText(root, "转人工").performClick();
        awaitUi(() -> texts(root).contains("已为您转接人工客服，您前面还有0人，请稍候"));
        assertEquals("忘记密码怎么办？", backend.store().list("im_service_waiting").get(0).getAsJsonArray("Msg").get(0).getAsString());
    }

    @Test
    public void findsQuestionsByATypedKeyword() {
        TIMTestViews.registerMessageTypes();
        logIn("1002");
        TIMApi.Login();
        TIMServiceActivity activity = Robolectric.buildActivity(TIMServiceActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.et_tim_service_input)).setText("隐藏");
        activity.findViewById(R.id.tv_tim_service_send).performClick();
        awaitUi(() -> texts(root).contains("如何隐藏简历？"));
        // The typed keyword itself is shown as a sent message next to the matching question.
        assertEquals(true, texts(root).contains("隐藏"));

        ((EditText) activity.findViewById(R.id.et_tim_service_input)).setText("发票");
        activity.findViewById(R.id.tv_tim_service_send).performClick();
        awaitUi(() -> texts(root).contains("没有找到相关问题"));
    }
}
