/*
 * Carries an error detail string and an expired flag, both fixed at construction; the one-argument
 * constructor leaves the flag at Java's default of false.
 */
package com.midanor.dtdataengine.info;

public class ErrorMessage {
    private boolean isExpired;
    private String errorDetail;

    public ErrorMessage(String error) {
        errorDetail = error;
    }

    /**
     * A null isExpired throws NullPointerException when it is unboxed into the primitive field.
     */
    public ErrorMessage(String error, Boolean isExpired) {
        this.isExpired = isExpired;
        errorDetail = error;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

}
