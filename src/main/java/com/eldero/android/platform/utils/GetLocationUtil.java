package com.eldero.android.platform.utils;

public class GetLocationUtil {
}
