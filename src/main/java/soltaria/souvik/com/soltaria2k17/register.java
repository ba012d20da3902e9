/*
 * Registration screen. The phone field must pass a regex before a request is sent with the text of
 * all six fields. When the answer carries an id, the id, money and ref are saved to the
 * "user_details" preferences and the home screen is started. A missing body, a missing id or a
 * transport failure shows a toast instead. The HTTP client is built anew on each submit and reads
 * its base URL from the soltaria.server system property, so a changed property applies from the
 * next click.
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
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import soltaria.souvik.com.soltaria2k17.registration.registerInterface;
import soltaria.souvik.com.soltaria2k17.registration.registerService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class register extends AppCompatActivity {
    /**
     * Set up once in onCreate. Only the phone field is registered with it, so the other five
     * fields go out as typed, even when empty.
     */
    private AwesomeValidation awesomeValidation;
    Button button;
    EditText name,phone,email,college,pass,events;
    SharedPreferences setPrefs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        Toolbar toolbar = (Toolbar) findViewById(R.id.registertoolbar);
        setSupportActionBar(toolbar);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        button = (Button) findViewById(R.id.registerbutton);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        email = (EditText) findViewById(R.id.email);
        college = (EditText) findViewById(R.id.college);
        pass = (EditText) findViewById(R.id.password);
        events = (EditText) findViewById(R.id.events);
        // The phone must be exactly ten digits, with the first two in 2-9. "9876543210" passes.
        // "12345" fails on both its length and its leading 1, and so does "0912345678" on its
        // first digit.
        awesomeValidation.addValidation(this, R.id.phone, "^[2-9]{2}[0-9]{8}$", R.string.mobileerror);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure, validate puts the error text on the phone field and returns false,
                // so no request is made.
                if (awesomeValidation.validate()) {
                    getRegistered();
                }
            }
        });
    }

    public void getRegistered(){
        //Interceptor for OKHttpClient; requests carry the password, so nothing is logged
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // A new client and Retrofit instance are made for every submit, so the property below is
        // read per request. Its value, like the default, must end with a slash, or Retrofit's
        // builder rejects it.
        OkHttpClient client=new OkHttpClient.Builder().addInterceptor(interceptor).build();

        //Retro Instance
        Retrofit retrofit=new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("soltaria.server", "http://www.eventhost.example/registration/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        registerInterface service=retrofit.create(registerInterface.class);
        // Arguments are positional: name, phone, email, college, password, events. Their order
        // must match the parameters of registerValues.
        Call<registerService> resp=service.registerValues(name.getText().toString(),phone.getText().toString(),
                email.getText().toString(),college.getText().toString(),pass.getText().toString(),
                events.getText().toString());

        // enqueue runs the call off the main thread. On Android, Retrofit delivers these callbacks
        // on the main thread, which is why showing a toast and starting an activity here is
        // allowed.
        resp.enqueue(new Callback<registerService>() {
            @Override
            public void onResponse(Call<registerService> call, Response<registerService> response) {
                // Retrofit gives a null body for a non-2xx answer, such as a 404. A 200 whose JSON
                // lacks an id gives a null id. Both cases end here without touching the stored
                // preferences.
                if(response.body()==null||response.body().getId()==null){
                    Toast.makeText(register.this,"Something went Wrong contact registration Desk",Toast.LENGTH_LONG).show();
                    return;
                }
                setPrefs = getSharedPreferences("user_details", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = setPrefs.edit();
                editor.putString("id", response.body().getId());
                editor.putString("money", response.body().getMoney());
                editor.putString("ref", response.body().getRef());
                // commit writes synchronously, so the three values are stored before MainActivity
                // starts and reads them.
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<registerService> call, Throwable t) {
                // Covers connection errors and responses that cannot be converted. The user sees
                // the same text as for an answer without an id.
                Toast.makeText(register.this,"Something went Wrong contact registration Desk",Toast.LENGTH_LONG).show();
            }
        });
    }
}
