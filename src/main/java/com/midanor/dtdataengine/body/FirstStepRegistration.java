package com.midanor.dtdataengine.body;

/**
 * Request body.
 */
public class FirstStepRegistration {
}
