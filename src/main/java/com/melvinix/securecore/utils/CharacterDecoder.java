package com.melvinix.securecore.utils;

import java.io.IOException;

/** Decodes text back to the bytes a character encoder wrote. */
public abstract class CharacterDecoder {
    public abstract byte[] decodeBuffer(String text) throws IOException;
}
