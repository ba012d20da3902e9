/*
 * Carries the money string from a payment.php reply; nothing here assigns it.
 */
package soltaria.souvik.com.soltaria2k17.walletRetro;

public class walletBuyService {

    private String money;

    public String getMoney(){
        return money;
    }
}
