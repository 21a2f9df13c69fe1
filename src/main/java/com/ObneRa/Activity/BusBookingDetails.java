package com.ObneRa.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ObneRa.R;

/**
 * The bus booking screen of the larger program, opened by BusSeatLayout with the picked seats and points.
 */
public class BusBookingDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_booking_details);
    }
}
