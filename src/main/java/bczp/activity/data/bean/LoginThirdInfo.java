/*
 * Holds six string values, Face, Lx, Nickname, Openid, Sex and Token, each with a plain getter and
 * setter, so the bean can be filled by Gson or built by hand field by field.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** LoginThirdInfo data, filled by Gson from the backend's JSON. */
public class LoginThirdInfo extends BaseBean {
    private String Face;
    private String Lx;
    private String Nickname;
    private String Openid;
    /**
     * Sex is a String rather than a number or enum, so whatever the backend or a caller writes is
     * kept unchanged.
     */
    private String Sex;
    private String Token;

    public String getFace() {
        return Face;
    }

    public String getLx() {
        return Lx;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getOpenid() {
        return Openid;
    }

    public String getSex() {
        return Sex;
    }

    public String getToken() {
        return Token;
    }

    /**
     * The setters do no checks: a null or empty value is stored as given and returned as is by the
     * matching getter.
     */
    public void setFace(String value) {
        this.Face = value;
    }

    public void setLx(String value) {
        this.Lx = value;
    }

    public void setNickname(String value) {
        this.Nickname = value;
    }

    public void setOpenid(String value) {
        this.Openid = value;
    }

    public void setSex(String value) {
        this.Sex = value;
    }

    public void setToken(String value) {
        this.Token = value;
    }
}
