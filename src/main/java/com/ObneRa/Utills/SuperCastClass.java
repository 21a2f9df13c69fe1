package com.ObneRa.Utills;

/**
 * Common base of the parsed reply beans.
 */
public class SuperCastClass {
}
