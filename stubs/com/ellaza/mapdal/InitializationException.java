// Stand-in for the Mapbar engine's exception (closed SDK): a part is used before what it needs was
// initialised.
package com.ellaza.mapdal;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
