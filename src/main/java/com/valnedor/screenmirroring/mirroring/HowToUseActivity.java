/*
 * Shows the how-to string in one TextView built in code, with no layout file; the 32 padding on
 * each side is in pixels.
 */
package com.valnedor.screenmirroring.mirroring;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// How to use: a screen with the how-to text.
public class HowToUseActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.how_to_use_text);
        setContentView(text);
    }
}
