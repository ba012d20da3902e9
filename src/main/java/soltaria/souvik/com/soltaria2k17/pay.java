/*
 * Lets a signed-in user make a payment. The id saved by signin, a counter number and an amount go
 * to the server through Retrofit, and on success the reply's balance replaces the stored "money"
 * before wallet opens. enqueue runs the request in the background, and on Android its callbacks
 * come back on the main thread, where any failure or refused reply shows a toast. It shares the
 * "user_details" preferences with signin and wallet.
 */
package soltaria.souvik.com.soltaria2k17;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import soltaria.souvik.com.soltaria2k17.walletRetro.walletBuyInterface;
import soltaria.souvik.com.soltaria2k17.walletRetro.walletBuyService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class pay extends AppCompatActivity {
    private AwesomeValidation awesomeValidation;
    Button button;
    SharedPreferences getPref;
    String myid;
    EditText topay,amount;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        awesomeValidation=new AwesomeValidation(ValidationStyle.BASIC);
        getPref=getSharedPreferences("user_details", Context.MODE_PRIVATE);
        // Falls back to "N/A" when nobody has signed in, and that value is then sent as the id.
        myid=getPref.getString("id","N/A");
        topay=(EditText)findViewById(R.id.counternumber);
        amount=(EditText)findViewById(R.id.amounttopay);
        button=(Button)findViewById(R.id.payment);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buythatfood();
            }
        });
    }
    public void buythatfood(){
        // Built on each click; a JVM system property can override the server root, and Retrofit
        // requires this base URL to end with a slash.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(System.getProperty("soltaria.server", "http://www.eventhost.example/registration/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        walletBuyInterface service=retrofit.create(walletBuyInterface.class);
        // The counter number and amount are sent exactly as typed, as strings.
        Call<walletBuyService> resp=service.buyFoodValues(myid,topay.getText().toString(),amount.getText().toString());

        resp.enqueue(new Callback<walletBuyService>() {
            @Override
            public void onResponse(Call<walletBuyService> call, Response<walletBuyService> response) {
                // A missing body gives null money, which is handled the same way as a refusal.
                String money=response.body()==null?null:response.body().getMoney();
                // The server signals a refused purchase with this fixed reply instead of a
                // balance.
                if(money==null||money.equals("Hoi ni")){
                    Toast.makeText(getApplicationContext(),"Something went Wrong contact at registration desk",Toast.LENGTH_LONG).show();
                    Log.d(">>>bihbij",myid);
                }else{
                    SharedPreferences setPrefs = getSharedPreferences("user_details", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = setPrefs.edit();
                    editor.putString("money",money);
                    // commit writes synchronously, so the wallet started next already reads the
                    // new balance in its onCreate.
                    editor.commit();
                    // pay is not finished here, so it stays on the back stack beneath the new
                    // wallet screen.
                    Intent intent = new Intent(getApplicationContext(), wallet.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(Call<walletBuyService> call, Throwable t) {
                // Reached on network errors or when the reply cannot be converted.
                Toast.makeText(getApplicationContext(),"Something went Wrong contact registration Desk",Toast.LENGTH_LONG).show();
                Log.d(">>> THe Error be",t.toString());
            }
        });
    }}
