package tencent.tls.platform;

/** Stand-in for the Tencent TLS SDK's TLSStrAccRegListener (not served by any registry here). */
public interface TLSStrAccRegListener {

    void OnStrAccRegSuccess(TLSUserInfo userInfo);

    void OnStrAccRegFail(TLSErrInfo errInfo);

    void OnStrAccRegTimeout(TLSErrInfo errInfo);
}
