package com.lansarel.tac_module_visits;

public final class CipherState {
	/** Direction: 1 for encryption, 0 for decryption */
	public int direction = 1;
	
	/** Subkeys, filled by the key expansion */
	public long subkeys[] = new long[32];
	
	public boolean enabled = true;
	
}
