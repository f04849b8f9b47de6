package com.midanor.ijkflylib;

public final class R {
}
