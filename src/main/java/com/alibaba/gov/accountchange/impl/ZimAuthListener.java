/*
 * Abstract callback with one package-private onSuccess hook for subclasses.
 */
package com.alibaba.gov.accountchange.impl;

public abstract class ZimAuthListener {
    abstract void onSuccess();

}
