package com.ObneRa.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ObneRa.R;

/**
 * The landing screen of the larger program, opened after the MPIN unlock.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
