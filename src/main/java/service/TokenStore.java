/*
 * Reads and writes an access token and a refresh token.
 */
package service;

public interface TokenStore {

    String getAccessToken();

    String getRefreshToken();

    void setAccessToken(String token);

    void setRefreshToken(String token);

}
