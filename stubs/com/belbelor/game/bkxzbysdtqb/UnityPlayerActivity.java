// Stand-in for the Unity engine's game activity: one plain full-screen view with the word "Game".
package com.belbelor.game.bkxzbysdtqb;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("Game");
        game.setTextColor(Color.WHITE);
        game.setTextSize(48);
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.rgb(20, 110, 40));
        setContentView(game);
    }
}
