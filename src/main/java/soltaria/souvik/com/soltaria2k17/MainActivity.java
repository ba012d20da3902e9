/*
 * Home screen with three ways out. Tapping a row of the categories list starts the event activity
 * with an "index" extra. The team button starts kteam, and the wallet button starts signin. None
 * of these handlers finishes the home screen, so each target opens on top of it.
 */
package soltaria.souvik.com.soltaria2k17;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.maintoolbar);
        setSupportActionBar(toolbar);
        ListView categories = (ListView) findViewById(R.id.categories);
        categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), event.class);
                // The extra joins the row position and the row's item text with one space. For
                // example, position 1 with the item "Gaming" gives "1 Gaming", so the event
                // activity gets both the index and the label in one string.
                intent.putExtra("index", position + " " + parent.getItemAtPosition(position));
                startActivity(intent);
            }
        });
        Button team = (Button) findViewById(R.id.team);
        team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), kteam.class);
                startActivity(intent);
            }
        });
        Button wallet = (Button) findViewById(R.id.walletbutton);
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), signin.class);
                startActivity(intent);
            }
        });
    }
}
