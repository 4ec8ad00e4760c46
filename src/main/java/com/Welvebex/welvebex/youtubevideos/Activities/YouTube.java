package com.Welvebex.welvebex.youtubevideos.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.Welvebex.welvebex.youtubevideos.R;

/**
 * Shows one video's title, duration and description, and plays it in YouTube's embedded player.
 * The adapters send the extras "Videtittle", "videodes", "duration" and "videoid".
 */
public class YouTube extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube);
        Bundle extras = getIntent().getExtras();

        ((TextView) findViewById(R.id.title)).setText(extras.getString("Videtittle"));
        ((TextView) findViewById(R.id.description)).setText(extras.getString("videodes"));
        ((TextView) findViewById(R.id.duration)).setText(extras.getString("duration"));

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + extras.getString("videoid"));
    }
}
