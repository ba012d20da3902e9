/*
 * Holds the id, money and ref strings from a login reply; no code here assigns them.
 */
package soltaria.souvik.com.soltaria2k17.login;

public class loginService {

    private String id,money,ref;

    public String getRef() {
        return ref;
    }

    public String getMoney() {
        return money;
    }

    public String getId() {

        return id;
    }
}
