package com.j2c.enhance;

/**
 * Stand-in for the protector's native-library loader. The app called it from the static
 * initialiser of each class whose methods were compiled to native code, to load the library that
 * held their bodies. That library is not part of this build, so nothing is loaded: classes that
 * the program reaches have Java bodies, and a native method still left without one fails with
 * UnsatisfiedLinkError when it is called, as it would with the library missing.
 */
public final class SoLoad371662184 {

    private SoLoad371662184() {
    }

    public static void loadJ2CSo(String libraryName, Class<?> owner) {
    }
}
