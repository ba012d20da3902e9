/*
 * Retrofit GET to payment.php passing myid, herid and money as query parameters; the reply becomes
 * a walletBuyService.
 */
package soltaria.souvik.com.soltaria2k17.walletRetro;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface walletBuyInterface {

    @GET("payment.php")
    Call<walletBuyService> buyFoodValues(@Query("myid")String MyId,
                                         @Query("herid")String HerId,
                                         @Query("money")String MoneyRem);
}
