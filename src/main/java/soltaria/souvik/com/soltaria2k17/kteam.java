/*
 * Shows the team screen and installs its toolbar as the action bar, tinting the toolbar with a
 * fixed hex colour before installing it.
 */
package soltaria.souvik.com.soltaria2k17;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class kteam extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kteam);
        Toolbar toolbar = (Toolbar) findViewById(R.id.teamtoolbar);
        toolbar.setBackgroundColor(Color.parseColor("#ff337a"));
        setSupportActionBar(toolbar);
    }
}
