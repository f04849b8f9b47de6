/*
 * Declares an empty public class with no fields or methods.
 */
package com.alibaba.jupiter.extension;

public class PackageInfo {
}
