/*
 * Declares an empty DetectionActivity class with no fields or methods.
 */
package com.telvitra.hearthealth.activity;

public class DetectionActivity
{
}
