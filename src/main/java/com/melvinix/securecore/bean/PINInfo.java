package com.melvinix.securecore.bean;

/** The state of an application's PIN (the secure core's PIN record); no caller reads its fields. */
public class PINInfo {
}
