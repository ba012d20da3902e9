/*
 * Signs a user in by phone and password, or skips straight to wallet when a user id is already
 * stored. The "id" key in the shared "user_details" preferences decides the path: "N/A" or a
 * missing key shows the form, and any other value forwards. A valid phone number triggers
 * getLoggedIn, which sends the credentials through Retrofit. On a reply with a real id it stores
 * id, money and ref for wallet and pay to read, then opens MainActivity. Every failed or refused
 * reply ends in the same toast.
 */
package soltaria.souvik.com.soltaria2k17;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import soltaria.souvik.com.soltaria2k17.login.loginInterface;
import soltaria.souvik.com.soltaria2k17.login.loginService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class signin extends AppCompatActivity {
    private AwesomeValidation awesomeValidation;
    Button button;
    EditText phone,pass;
    SharedPreferences setPrefs,getPrefs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPrefs = getSharedPreferences("user_details", Context.MODE_PRIVATE);
        // wallet's logout writes "N/A" back to this key, so a logged-out user lands on the form
        // again.
        if (getPrefs.getString("id", "N/A").equals("N/A")) {
            setContentView(R.layout.signin);
            Toolbar toolbar = (Toolbar) findViewById(R.id.signintoolbar);
            setSupportActionBar(toolbar);
            awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
            button = (Button) findViewById(R.id.login);
            phone = (EditText) findViewById(R.id.phone);
            pass = (EditText) findViewById(R.id.password);
            // Accepts exactly ten digits whose first two are 2-9: 9876543210 passes, while
            // 9012345678 fails because its second digit is 0. Only the phone field is checked, so
            // an empty password still gets through.
            awesomeValidation.addValidation(this, R.id.phone, "^[2-9]{2}[0-9]{8}$", R.string.mobileerror);
            TextView t = (TextView) findViewById(R.id.notreg);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), register.class);
                    startActivity(intent);
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs on each click, and no request is sent until the phone field
                    // matches.
                    if (awesomeValidation.validate()) {
                        getLoggedIn();
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, wallet.class);
            startActivity(intent);
            // finish removes signin from the back stack, so pressing Back in wallet does not
            // return here.
            finish();
        }
    }

    public void getLoggedIn(){
        //Interceptor for OKHttpClient; requests carry the password, so nothing is logged
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client=new OkHttpClient.Builder().addInterceptor(interceptor).build();

        //Retro Instance
        Retrofit retrofit=new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("soltaria.server", "http://www.eventhost.example/registration/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        loginInterface service=retrofit.create(loginInterface.class);
        // Both fields are sent as typed; the call runs only when enqueue is reached below.
        Call<loginService> resp=service.getUserDetails(phone.getText().toString(),pass.getText().toString());

        resp.enqueue(new Callback<loginService>() {
            @Override
            public void onResponse(Call<loginService> call, Response<loginService> response) {
                // A missing body or id counts as failure before any field is read, which keeps the
                // equals check below from being called on null.
                if(response.body()==null||response.body().getId()==null){
                    Toast.makeText(getApplicationContext(),"Something went Wrong contact registration Desk",Toast.LENGTH_LONG).show();
                    return;
                }
                String id=response.body().getId();
                String money=response.body().getMoney();
                String ref=response.body().getRef();
                // The server reports an unknown login with this id value rather than with an error
                // status.
                if(id.equals("RNF")){
                    Toast.makeText(getApplicationContext(),"Something went Wrong contact registration Desk",Toast.LENGTH_LONG).show();
                }else {
                    setPrefs = getSharedPreferences("user_details", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = setPrefs.edit();
                    editor.putString("id", id);
                    editor.putString("money", money);
                    editor.putString("ref",ref);
                    // commit writes synchronously, so the stored session is in place before the
                    // next screen starts.
                    editor.commit();
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "You have Logged In successfully", Toast.LENGTH_LONG).show();
                    Toast.makeText(getApplicationContext(),"Your UserId is : "+id,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<loginService> call, Throwable t) {
                Toast.makeText(signin.this,"Something went Wrong contact registration Desk",Toast.LENGTH_LONG).show();
            }
        });

    }
}
