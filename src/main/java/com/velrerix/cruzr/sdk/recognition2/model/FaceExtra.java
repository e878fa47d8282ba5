/*
 * Plain holder for one face's age and gender int codes.
 */
package com.velrerix.cruzr.sdk.recognition2.model;

public class FaceExtra {
    public int age;
    public int gender;
}
