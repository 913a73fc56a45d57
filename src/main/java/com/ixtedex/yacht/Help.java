/*
 * Shows the bundled rules page in a web view and closes itself when the back button is tapped,
 * which returns to the screen that opened it.
 */
package com.ixtedex.yacht;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * The rules screen: the rules from assets/rules.html, and a back button.
 */
public class Help extends Activity {

    WebView webView;
    Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rules);

        webView = findViewById(R.id.yourwebview);
        webView.loadUrl("file:///android_asset/rules.html");

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
