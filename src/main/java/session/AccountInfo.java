/*
 * Immutable holder of an account id and a session token; it checks neither, though SessionManager
 * only builds it when both are non-empty.
 */
package session;

/**
 * The account a pack download is verified for: the shop account id and the session token.
 */
public class AccountInfo {
    private final String accountId;
    private final String accountToken;

    public AccountInfo(String accountId, String accountToken) {
        this.accountId = accountId;
        this.accountToken = accountToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountToken() {
        return accountToken;
    }
}
