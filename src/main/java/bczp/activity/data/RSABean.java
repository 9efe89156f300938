package bczp.activity.data;

/**
 * Body of a request to the job-seeker and employer APIs: this object's JSON is RSA-encrypted
 * (RSAHelper) and sent as the form field "data".
 */
public class RSABean<T> {

    private T RequestData;

    public void setRequestData(T requestData) {
        RequestData = requestData;
    }
}
