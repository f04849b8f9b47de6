/*
 * A RuntimeException with no message or cause, told apart only by its type.
 */
package com.midanor.zjzwfw.rxdatasource

class SilentException : RuntimeException()
