/*
 * Fetches customer-service data from the IM service endpoints with OkGo and hands each result to
 * an observing screen through its own LiveData. Every public fetch method builds one asynchronous
 * request and, on a success code, sets the matching LiveData. Only the question, answer and
 * go-customer calls toast a message on failure, while the type list and welcome calls stay silent.
 * getServiceAnswer also reshapes each answer string into ordered text and image parts.
 * gotoCustomerService posts the current IM user id with an optional message, and getUpdateInfo
 * checks the update endpoint, publishing null when the server reports a failure code.
 */
package bczp.activity.ui.tim.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.ui.im.bean.IMAppJsonCallback;
import bczp.activity.ui.tim.TIMApi;
import bczp.activity.ui.tim.data.TIMServiceAnswerEntity;
import bczp.activity.ui.tim.data.TIMServiceAnswerMessageData;
import bczp.activity.ui.tim.data.TIMServiceCustomData;
import bczp.activity.ui.tim.data.TIMServiceQuestionEntity;
import bczp.activity.ui.tim.data.TIMServiceQuestionTypeEntity;
import bczp.activity.ui.tim.data.TIMServiceWelcomeEntity;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.update.AppUpdateInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TIMServiceViewModel extends BaseListViewModel {

    /**
     * Set only when the welcome call returns a success code and never reset, so observers keep the
     * last good value after a later failure.
     */
    private MutableLiveData<TIMServiceWelcomeEntity> mServiceWelcomeLiveData = new MutableLiveData<>();

    private MutableLiveData<ArrayList<TIMServiceQuestionTypeEntity>> mQuestionTypeLiveData = new MutableLiveData<>();

    private MutableLiveData<ArrayList<TIMServiceQuestionEntity>> mQuestionListLiveData = new MutableLiveData<>();

    /**
     * One entry per server answer, each holding the text and image parts of that answer in their
     * original order.
     */
    private MutableLiveData<List<TIMServiceAnswerMessageData>> mAnswerLiveData = new MutableLiveData<>();

    private MutableLiveData<TIMServiceCustomData> mGoServiceCustomLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<TIMServiceQuestionTypeEntity>> getQuestionTypeLiveData() {
        return mQuestionTypeLiveData;
    }

    public MutableLiveData<ArrayList<TIMServiceQuestionEntity>> getQuestionListLiveData() {
        return mQuestionListLiveData;
    }

    public MutableLiveData<TIMServiceWelcomeEntity> getServiceWelcomeLiveData() {
        return mServiceWelcomeLiveData;
    }

    public MutableLiveData<List<TIMServiceAnswerMessageData>> getAnswerLiveData() {
        return mAnswerLiveData;
    }

    public MutableLiveData<TIMServiceCustomData> getGoServiceCustomLiveData() {
        return mGoServiceCustomLiveData;
    }

    /**
     * Plain GET with no parameters; onStart and onError only delegate to the base callback, so a
     * failed call leaves mQuestionTypeLiveData unchanged and shows nothing.
     */
    public void getServiceQuestionType() {
        OkGo.<AppResponse<ArrayList<TIMServiceQuestionTypeEntity>>>get(TIMApi.GET_SERVICE_QUESTION_TYPE_LIST)
                .execute(new IMAppJsonCallback<AppResponse<ArrayList<TIMServiceQuestionTypeEntity>>>() {
                    @Override
                    public void onStart(Request<AppResponse<ArrayList<TIMServiceQuestionTypeEntity>>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(AppResponse<ArrayList<TIMServiceQuestionTypeEntity>> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            mQuestionTypeLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<ArrayList<TIMServiceQuestionTypeEntity>>> response) {
                        super.onError(response);
                    }
                });
    }

    public void getServiceWelcome() {
        OkGo.<AppResponse<TIMServiceWelcomeEntity>>get(TIMApi.GET_SERVICE_WELCOME)
                .execute(new IMAppJsonCallback<AppResponse<TIMServiceWelcomeEntity>>() {
                    @Override
                    public void onStart(Request<AppResponse<TIMServiceWelcomeEntity>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(AppResponse<TIMServiceWelcomeEntity> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            mServiceWelcomeLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<TIMServiceWelcomeEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the JSON body {"type": typeId, "keyword": msg}; org.json drops a key whose value is
     * null, so a null keyword is simply left out of the body.
     */
    public void getServiceQuestion(String typeId, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", typeId);
            jsonObject.put("keyword", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<AppResponse<ArrayList<TIMServiceQuestionEntity>>>post(TIMApi.GET_SERVICE_QUESTION)
                .upJson(jsonObject.toString())
                .execute(new IMAppJsonCallback<AppResponse<ArrayList<TIMServiceQuestionEntity>>>() {
                    @Override
                    public void onStart(Request<AppResponse<ArrayList<TIMServiceQuestionEntity>>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(AppResponse<ArrayList<TIMServiceQuestionEntity>> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            mQuestionListLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<ArrayList<TIMServiceQuestionEntity>>> response) {
                        super.onError(response);
                        AppToastHelper.error("网络出了点问题，请稍后重试");
                    }
                });
    }

    /**
     * Sends id and msg as query parameters and turns each returned answer into a
     * TIMServiceAnswerMessageData whose ext list holds its text and image parts.
     */
    public void getServiceAnswer(String id, String msg) {
        OkGo.<AppResponse<TIMServiceAnswerEntity>>get(TIMApi.GET_SERVICE_ANSWER)
                .params("id", id)
                .params("msg", msg)
                .execute(new IMAppJsonCallback<AppResponse<TIMServiceAnswerEntity>>() {
                    @Override
                    public void onStart(Request<AppResponse<TIMServiceAnswerEntity>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(AppResponse<TIMServiceAnswerEntity> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            List<TIMServiceAnswerMessageData> datas = new ArrayList<>();
                            for (TIMServiceAnswerEntity.Answer answer : response.getData().getAnswers()) {
                                TIMServiceAnswerMessageData data = new TIMServiceAnswerMessageData();
                                // The ext list is attached to data before it is filled, so the
                                // parts added below land in the object already stored in datas.
                                List<TIMServiceAnswerMessageData.AnswerExt> answerExts = new ArrayList<>();
                                data.setExtList(answerExts);
                                datas.add(data);
                                String ans = answer.getAnswer();
                                // 去掉换行符
                                Pattern pattern = Pattern.compile("\n");
                                Matcher matcher = pattern.matcher(ans);
                                ans = matcher.replaceAll("");
                                // 按照<br>切割
                                String[] answers = ans.split("<br>");
                                for (String strAns : answers) {
                                    // A part counts as an image only when it begins exactly with
                                    // "<img"; leading spaces or text before the tag send the whole
                                    // part, markup included, down the text branch.
                                    if (strAns.startsWith("<img")) {
                                        // 正则获得image的路径
                                        Pattern p = Pattern.compile("(?<=src=\")(.|\\n)*?(?=\")");
                                        Matcher m = p.matcher(strAns);
                                        String path = "";
                                        // The loop keeps the last match, so a part with several
                                        // src attributes yields only the last one, and a part with
                                        // none keeps an empty path.
                                        while (m.find()) {
                                            path = m.group();
                                        }
                                        TIMServiceAnswerMessageData.AnswerExt answerExt = new TIMServiceAnswerMessageData.AnswerExt();
                                        answerExt.setIsImg(true);
                                        answerExt.setImg(path);
                                        answerExts.add(answerExt);
                                    } else {
                                        // 纯文字展示
                                        TIMServiceAnswerMessageData.AnswerExt answerExt = new TIMServiceAnswerMessageData.AnswerExt();
                                        answerExt.setIsImg(false);
                                        answerExt.setText(strAns);
                                        answerExts.add(answerExt);
                                    }
                                }
                            }
                            // Published once, after every answer has been split, so observers get
                            // the whole list in a single update.
                            mAnswerLiveData.setValue(datas);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<TIMServiceAnswerEntity>> response) {
                        super.onError(response);
                        AppToastHelper.error("网络出了点问题，请稍后重试");
                    }
                });
    }

    /**
     * Posts {"UserId": IM id, "Msg": [msg]}, and Msg stays an empty array when msg is null or
     * empty; the same IM id is also added as the userId request parameter.
     */
    public void gotoCustomerService(String msg) {
        JSONObject jsonObject = new JSONObject();
        JSONArray msgs = new JSONArray();
        try {
            if (!TextUtils.isEmpty(msg)) {
                msgs.put(msg);
            }
            jsonObject.put("UserId", AppAccountHelper.getIMID());
            jsonObject.put("Msg", msgs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<AppResponse<TIMServiceCustomData>>post(TIMApi.GET_SERVICE_GO_CUSTOMER)
                .upJson(jsonObject.toString())
                .params("userId", AppAccountHelper.getIMID())
                .execute(new IMAppJsonCallback<AppResponse<TIMServiceCustomData>>() {
                    @Override
                    public void onStart(Request<AppResponse<TIMServiceCustomData>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(AppResponse<TIMServiceCustomData> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            mGoServiceCustomLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<TIMServiceCustomData>> response) {
                        super.onError(response);
                        AppToastHelper.error("网络出了点问题，请稍后重试");
                    }
                });
    }

    /**
     * Public, so callers can reach it either directly or through the getter.
     */
    public MutableLiveData<AppUpdateInfo> mUpdateAppBeanLiveData = new MutableLiveData<>();

    public MutableLiveData<AppUpdateInfo> getUpdateAppBeanLiveData() {
        return mUpdateAppBeanLiveData;
    }

    /**
     * Sends AppType fixed to "2", the build channel, and the installed version code as a decimal
     * string.
     */
    public void getUpdateInfo() {
        HttpParams params = new HttpParams();
        params.put("AppType", "2");
        params.put("Channel", AppConfig.getAppChannel());
        params.put("VersionCode", AppSystemHelper.getVersionCode(App.getContext()) + "");
        OkGo.<AppResponse<AppUpdateInfo>>get(UrlHelper.CHECKUPDATE)
                .params(params)
                .execute(new IMAppJsonCallback<AppResponse<AppUpdateInfo>>() {
                    @Override
                    public void onStart(Request<AppResponse<AppUpdateInfo>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(AppResponse<AppUpdateInfo> response) {
                        super.onSuccess(response);
                        if (response.isSuccessCode()) {
                            mUpdateAppBeanLiveData.setValue(response.getData());
                        } else {
                            // Unlike the other calls, a failure code publishes null, so observers
                            // can tell that the server answered without update info. A network
                            // error leaves the value unchanged.
                            mUpdateAppBeanLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Response<AppResponse<AppUpdateInfo>> response) {
                        super.onError(response);
                    }
                });
    }
}
