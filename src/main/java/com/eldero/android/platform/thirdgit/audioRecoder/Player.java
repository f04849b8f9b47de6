package com.eldero.android.platform.thirdgit.audioRecoder;

public class Player {
}
