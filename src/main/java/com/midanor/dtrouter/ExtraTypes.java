package com.midanor.dtrouter;

import java.util.Map;

/**
 * Per-route extras: the transfer map renames a URL query parameter (key) to the Intent extra name
 * (value) the target screen reads; a null map keeps every parameter under its own name.
 */
public class ExtraTypes {

    private Map<String, String> transfer;

    public void setTransfer(Map<String, String> transfer) {
        this.transfer = transfer;
    }

    public String transfer(String name) {
        if (transfer == null) {
            return name;
        }
        String to = transfer.get(name);
        return to != null ? to : name;
    }
}
