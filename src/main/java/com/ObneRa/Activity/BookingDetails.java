package com.ObneRa.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ObneRa.R;

/**
 * The flight booking screen of the larger program, opened by SearchFlightActivity with the picked flight.
 */
public class BookingDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
    }
}
