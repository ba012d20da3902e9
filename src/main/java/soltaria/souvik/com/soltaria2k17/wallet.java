/*
 * Shows the stored balance and referral code, with buttons to buy or log out. It reads "money" and
 * "ref" from the "user_details" preferences that signin and pay write. The buy button opens pay,
 * which stores a new balance and starts a fresh wallet. Logout overwrites the session keys with
 * "N/A", which signin reads as signed out.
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
import android.widget.TextView;
import android.widget.Toast;

public class wallet extends AppCompatActivity {
    SharedPreferences setPrefs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet);
        Toolbar toolbar = (Toolbar) findViewById(R.id.wallettoolbar);
        setSupportActionBar(toolbar);
        SharedPreferences getPrefs = getSharedPreferences("user_details", Context.MODE_PRIVATE);
        // The defaults cover missing keys, so a fresh install shows "Rs. 0" and N/A as the code.
        String money=getPrefs.getString("money","0");
        String ref=getPrefs.getString("ref","N/A");
        TextView moneyhave=(TextView)findViewById(R.id.moneyhave);
        moneyhave.setText("Rs. "+money);
        TextView refhave=(TextView)findViewById(R.id.refsec);
        refhave.setText("Your referral Code be "+ref);
        Button logout=(Button)findViewById(R.id.logoutbutt);
        Button payment=(Button)findViewById(R.id.buy);
        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),pay.class);
                startActivity(intent);
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys are overwritten with "N/A" rather than removed, because signin compares
                // the id against that exact value.
                setPrefs = getSharedPreferences("user_details", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = setPrefs.edit();
                editor.putString("id", "N/A");
                editor.putString("money", "N/A");
                editor.putString("ref", "N/A");
                editor.commit();
                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                Toast.makeText(getApplicationContext(),"Logged Out successfully",Toast.LENGTH_LONG).show();
                // finish drops this screen so Back from MainActivity does not return to the
                // logged-out balance.
                finish();
            }
        });
    }
}
