/*
 * Declares MainActivity as an AppCompatActivity subclass that adds no behavior.
 */
package com.telvitra.hearthealth.activity;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity
{


}
