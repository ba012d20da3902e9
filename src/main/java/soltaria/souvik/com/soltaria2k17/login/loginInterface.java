/*
 * Retrofit GET to login.php sending phone and pass as query parameters; the reply becomes a
 * loginService.
 */
package soltaria.souvik.com.soltaria2k17.login;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface loginInterface {

    @GET("login.php")
    Call<loginService> getUserDetails(@Query("phone") String PhoneNo,
                                      @Query("pass")String Password);
}
