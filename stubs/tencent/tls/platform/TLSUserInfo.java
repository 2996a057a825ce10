package tencent.tls.platform;

/** Stand-in for the Tencent TLS SDK's TLSUserInfo (not served by any registry here): the account's identifier. */
public class TLSUserInfo {

    public final String identifier;

    public TLSUserInfo(String identifier) {
        this.identifier = identifier;
    }
}
