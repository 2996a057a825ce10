package tencent.tls.platform;

/** Stand-in for the Tencent TLS SDK's TLSErrInfo (not served by any registry here): an error code and message. */
public class TLSErrInfo {

    public final int code;
    public final String msg;

    public TLSErrInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
