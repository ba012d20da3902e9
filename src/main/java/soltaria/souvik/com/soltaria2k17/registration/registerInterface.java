/*
 * Retrofit GET to register.php carrying six sign-up values as query parameters, answered with a
 * registerService.
 */
package soltaria.souvik.com.soltaria2k17.registration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface registerInterface {

    /**
     * Argument order matters: each argument fills the query key named in its annotation.
     */
    @GET("register.php")
    Call<registerService> registerValues(@Query("name")String Name,
                                         @Query("phone")String Number,
                                         @Query("email")String Email,
                                         @Query("college")String College,
                                         @Query("pass")String Password,
                                         @Query("events")String Events);
}
